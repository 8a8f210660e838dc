package adcore;

/** Base of the app's ad holders (AdResult); the status is the int the holder is created with. */
public class AdHolder {
    public int status;

    public AdHolder(int status) {
        this.status = status;
    }
}
