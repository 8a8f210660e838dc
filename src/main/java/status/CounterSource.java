/*
 * Exposes a single integer count through getCount and nothing else.
 */
package status;

public interface CounterSource {
    int getCount();
}
