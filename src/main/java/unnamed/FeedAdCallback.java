/*
 * Marker interface that adds no members to the smart-refresh RefreshInternal contract.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface FeedAdCallback extends RefreshInternal {
}
