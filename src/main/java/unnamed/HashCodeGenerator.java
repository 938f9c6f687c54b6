package unnamed;

public class HashCodeGenerator implements FileConfig {
    @Override
    public String generate(String raw) {
        return String.valueOf(raw.hashCode());
    }
}
