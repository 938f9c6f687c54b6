package unnamed;

public interface FeedAdCallback extends AdCallback2 {
}
