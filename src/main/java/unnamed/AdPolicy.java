package unnamed;

public abstract class AdPolicy {
    public abstract boolean isEnabled();
    public abstract boolean canShow(TaskCallback finalCallback);
    public abstract boolean isReady();
}
