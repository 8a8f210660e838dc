/*
 * Static slot for one shared CurrencyApi, null until assigned.
 */
package currency;

public abstract class ApiHolder {
    public static CurrencyApi instance;
}
