/*
 * Store for the shopping card: which product sources have been seen, whether the card is showing,
 * the last source and when it was updated.
 */
package unnamed;

import java.util.Set;

/**
 * 购物卡片：记下看过的商品来源，卡片是否显示
 */
public interface ShoppingCardRepository {
    boolean containsSource(String sourceId);

    int removeSources(Set<String> sourceIdSet);

    void saveSources(Set<String> sourceIdSet);

    void addSource(String sourceId);

    boolean isCardShown();

    String getLastSourceId();

    void setCardShown(boolean show);

    void saveUpdateTime();
}
