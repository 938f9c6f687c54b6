package unnamed;

public abstract class AbstractLoader {
    public abstract TaskCallback load(String str) throws Exception;
}
