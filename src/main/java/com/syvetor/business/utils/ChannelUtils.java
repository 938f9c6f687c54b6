/*
 * Answers build- and channel-dependent questions for the rest of the app by comparing
 * DefaultValues.BUILD_ID, the channel that ChannelUtil reports for a Context, Build.MANUFACTURER
 * and a channel stored by the account service against constants produced by StringDecoder. Every
 * method is static and reads its inputs afresh on each call, so results follow whatever
 * ChannelUtil and AdConfigManager return at that moment. The composite checks are built from
 * simpler ones: isExcludedChannel runs the static list and then five list predicates,
 * isGiftEnabled adds an AdConfigManager switch to isOverseas, and isFullyEligible ANDs four
 * checks. The only shared state is the static knownChannels list, filled once in the static
 * initializer.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelUtil;
import unnamed.DefaultValues;
import unnamed.RouterManager;

public class ChannelUtils {

    /**
     * Decoded once when the class is initialised and then compared with equals in getChannelList,
     * isSpecialChannel, isDefaultChannel, isWhitelistedChannel and isConfirmedChannel. It is
     * public, so code outside this class can compare against the same value.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 命中即视为排除的渠道列表
    private static final List<String> knownChannels = new ArrayList<>();

    static {
        // This block runs during class initialisation, before any static method can execute, so
        // isExcludedChannel always sees the complete list. Entries are only added here and never
        // removed. Because the lookup uses contains (that is, equals), a duplicate entry would not
        // change any result.
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 特定构建下由 AdConfigManager 决定，其余情况返回 true
     *
     * @return true 可用    false 不可用
     */
    public static boolean isEnabled() {
        // The constant sits on the left of equals, so a null BUILD_ID gives false rather than
        // throwing. Only the one matching build asks AdConfigManager for its ad eligibility. Every
        // other build returns true without touching the ad config.
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return AdConfigManager.getInstance().isEligibleForAd();
        }
        return true;
    }

    /**
     * 返回渠道列表
     *
     * @return 当前构建对应的渠道名称和默认渠道
     */
    public static List<String> getChannelList() {
        // Builds a fresh two-element list in a fixed order: index 0 is the build-derived name from
        // getChannelName and index 1 is defaultChannel. There is no deduplication, so the two
        // entries may be equal strings. The application context from BusinessAppUtils is used
        // instead of a caller-supplied one.
        List<String> channelList = new ArrayList<>();
        channelList.add(ChannelUtils.getChannelName(BusinessAppUtils.getApplication()));
        channelList.add(ChannelUtils.defaultChannel);
        return channelList;
    }

    /**
     * 按当前构建获取渠道名称
     *
     * @param context 应用上下文
     * @return 返回渠道名称
     */
    public static String getChannelName(Context context) {
        // The context argument is never read; the result depends only on BUILD_ID. The seven build
        // constants are tested top to bottom, and the first equal one decides the name. If two
        // constants matched the same build, the later branch could never be reached. Adding a
        // build therefore means adding a branch here and, if needed, a matching one in
        // getSystemName.
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached when none of the seven build comparisons matched, so any unlisted build gets
        // this fallback name.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 按当前构建获取系统名称
     *
     * @return 系统名称
     */
    public static String getSystemName() {
        // Follows the same first-match-wins build table as getChannelName but keeps its own
        // comparisons and results, so the two methods must be changed independently. Here too the
        // constant is on the left, which keeps a null BUILD_ID from throwing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(DefaultValues.BUILD_ID)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Fallback system name for any build not matched above.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 是否目标渠道
     *
     * @param context 应用上下文
     * @return true 是目标渠道，false 不是目标渠道
     */
    public static boolean isTargetChannel(Context context) {
        // The channel is fetched on each call. Because the constant is the receiver of equals, a
        // null channel yields false instead of an exception.
        String channelCode_token = ChannelUtil.getChannel(context);
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(channelCode_token);
    }

    /**
     * 是否特殊渠道，按构建前缀匹配对应渠道
     *
     * @return true是，false否。
     */
    public static boolean isSpecialChannel() {
        // Everything below is evaluated only when AdConfigManager reports the recorded flag;
        // otherwise the method falls straight to the final false. The BUILD_ID prefixes are then
        // tried in order, and the first prefix that matches decides the outcome. A later prefix is
        // never consulted, even if it would also match the same build.
        if (AdConfigManager.getInstance().isRecordedFlag()) {
            String buildId = DefaultValues.BUILD_ID;
            // Builds with this first prefix are special regardless of their channel.
            if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // For this prefix, either one specific channel or the default channel qualifies.
                // ChannelUtil is queried again for each comparison rather than once per method.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                } else if (defaultChannel.equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This prefix and the next two accept only their one listed channel. The default
                // channel does not qualify for them, unlike the branches at 173 and 199.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Same rule as the branch at 173: the listed channel or the default channel
                // qualifies.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                } else if (defaultChannel.equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Shared rule for a group of seven prefixes. When neither channel matches, there
                // is no explicit return in this branch; control leaves the if chain and reaches
                // the final false, so the outcome equals the other branches.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                } else if (defaultChannel.equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
            } else if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Shared rule for a group of three prefixes: the listed channel or the default
                // channel qualifies, otherwise false.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                } else if (defaultChannel.equals(ChannelUtil.getChannel(BusinessAppUtils.getApplication()))) {
                    return true;
                }
                return false;
            }
        }
        // Reached when the recorded flag is off, when no prefix matched, or when the seven-prefix
        // group found no channel match.
        return false;
    }

    /**
     * 是否启用海外渠道
     *
     * @return true是，false否。
     */
    public static boolean isOverseas() {

        String buildId = DefaultValues.BUILD_ID;

        // The exclusion is checked first and wins over every rule below. For example, a build that
        // equals this constant and also starts with the prefix at 248 still returns false when its
        // channel matches. Because && short-circuits, the channel is read only when the build
        // matches.
        if (buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                ChannelUtil.getChannel(BusinessAppUtils.getApplication())
                        .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            // One prefix rule followed by four exact build matches; any hit means overseas. The
            // channel plays no part past this point.
            if (buildId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 判断当前渠道是否是被屏蔽的渠道。
     *
     * @param context 应用上下文
     * @return true 是被屏蔽的渠道， false 不是被屏蔽的渠道
     */
    public static boolean isBlockedChannel(Context context) {
        // The channel is compared against eight constants. On a hit, a debug line with the channel
        // appended is logged before returning true; a miss returns false silently.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * 检查渠道是否被排除
     *
     * @param context 应用上下文
     * @return 如果渠道被排除返回true，否则返回false。
     */
    public static boolean isExcludedChannel(Context context) {
        // 检查渠道是否在已知渠道列表中
        if (knownChannels.contains(ChannelUtil.getChannel(context))) {
            // The checks run in a fixed order, starting with the static list and then five list
            // predicates. The first hit returns, so later predicates and their debug logs do not
            // run. Each predicate fetches the channel again on its own.
            return true;
        }
        if (isBlockedChannel(context)) {
            return true;
        }
        if (isMarketChannel(context)) {
            return true;
        }
        if (isFilteredChannel(context)) {
            return true;
        }
        if (isRestrictedChannel(context)) {
            return true;
        }
        if (isBlacklistedChannel(context)) {
            return true;
        }
        return false;
    }

    /**
     * 检查当前构建是否在已知列表中
     *
     * @return 在列表中返回true，否则返回false
     */
    public static boolean isKnownBrand() {
        // Exact equality against six build constants, with no prefix matching. A build that is
        // merely prefixed by one of them does not count.
        String buildId = DefaultValues.BUILD_ID;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(buildId)) {
            return true;
        }
        return false;
    }

    /**
     * 检查手机厂商是否匹配
     *
     * @return 如果手机厂商匹配返回true，否则返回false。
     */
    public static boolean isMatchingManufacturer() {
        // Case-sensitive exact comparison with the device's Build.MANUFACTURER. The constant is
        // the receiver, so a null manufacturer gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * 是否市场渠道
     *
     * @param context 应用上下文
     * @return true是，false否。
     */
    public static boolean isMarketChannel(Context context) {
        // Same eight-way match pattern as isBlockedChannel, with a debug log on a hit only. This
        // predicate is also used by isFullyEligible, so a market channel both excludes a channel
        // and is required for full eligibility.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }

    /**
     * 是否默认渠道
     *
     * @param context 应用上下文
     * @return true是，false否。
     */
    public static boolean isDefaultChannel(Context context) {
        // A plain equality test against defaultChannel, using the channel fetched on each call.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(defaultChannel)) {
            return true;
        }
        return false;
    }

    /**
     * 海外渠道且开关打开
     *
     * @return true是，false否。
     */
    public static boolean isGiftEnabled() {
        // The AdConfigManager switch is read on every call, before isOverseas runs. Both must be
        // true. For example, an overseas build with the switch off returns false.
        boolean switchFlag = AdConfigManager.getInstance().isAdAllowed();
        return isOverseas() && switchFlag;
    }

    /**
     * 所有条件都满足时返回true，否则返回false
     *
     * @param context 应用上下文
     * @return true是，false否。
     */
    public static boolean isFullyEligible(Context context) {
        // The recorded flag is read once and reused for both the log line and the result.
        boolean recordedFlag = AdConfigManager.getInstance().isRecordedFlag();
        // The log evaluates isKnownBrand, isMarketChannel and isMatchingManufacturer, and the
        // return statement evaluates them again. They therefore run twice per call, and a
        // market-channel hit is logged twice.
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isKnownBrand() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + recordedFlag +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isMarketChannel(context) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatchingManufacturer());

        // The && chain short-circuits. For example, when isKnownBrand is false, the result is
        // false and the channel and manufacturer are not checked a second time.
        return isKnownBrand() &&
                recordedFlag &&
                isMarketChannel(context) &&
                isMatchingManufacturer();
    }

    /**
     * 当前构建是否匹配前缀
     *
     * @return true是，false否。
     */
    public static boolean isPrefixMatch() {
        // A single startsWith test on BUILD_ID; the if/else simply returns its boolean.
        if (DefaultValues.BUILD_ID.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为过滤渠道
     *
     * @param context 应用上下文
     * @return 如果是过滤渠道则返回true，否则返回false
     */
    public static boolean isFilteredChannel(Context context) {
        // Same eight-way match as the other list predicates. Unlike its siblings, it also logs on
        // a miss, so every call to isExcludedChannel that gets this far produces a log line.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);

        return false;
    }

    /**
     * 检查当前渠道是否为受限渠道。
     *
     * @param context 应用上下文
     * @return 如果当前渠道在受限列表中则返回true，否则返回false。
     */
    public static boolean isRestrictedChannel(Context context) {
        // Restricted list with its own eight constants. It logs only on a hit and is checked by
        // isExcludedChannel after isFilteredChannel.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }


    /**
     * 是否黑名单渠道。
     *
     * @param context 应用上下文
     * @return true是，false否。
     */
    public static boolean isBlacklistedChannel(Context context) {
        // Blacklist with its own eight constants, the last predicate tried by isExcludedChannel.
        // It logs only on a hit.
        String channelName = ChannelUtil.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName);
            return true;
        }
        return false;
    }


    /**
     * 判断当前渠道是否为白名单渠道
     *
     * @param context 应用上下文
     * @return 是否是白名单渠道。
     */
    public static boolean isWhitelistedChannel(Context context) {
        String channelName = ChannelUtil.getChannel(context);
        // The default channel is whitelisted for every build and is checked before BUILD_ID is
        // even read.
        if (defaultChannel.equals(channelName)) {
            return true;
        }

        String buildId = DefaultValues.BUILD_ID;
        // Apart from the default channel, only these two builds have a whitelist; the five
        // channels below apply to both. For any other build, a non-default channel returns false.
        if (buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查当前渠道与保存的渠道组合是否不受限制。
     *
     * @param context 应用上下文
     * @return 如果不受限制则返回true，否则返回false。
     */
    public static boolean isUnrestricted(Context context) {
        String currentChannel = ChannelUtil.getChannel(context);
        // The stored channel comes from the account service reached through RouterManager, so it
        // can differ from the channel reported by ChannelUtil for the context.
        String storedChannel = RouterManager.getInstance().getAccountService().getStoredChannel();

        String buildId = DefaultValues.BUILD_ID;
        // The sense is inverted compared with the list predicates: the method returns false only
        // for one of five listed (current, stored) pairs, and only in these two builds. Both
        // halves of a pair must match. For example, if the current channel matches the first pair
        // but the stored one does not, the next pair is tried; if no pair matches, the result is
        // true.
        if (buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                return false;
            }
        }
        // Reached for every other build and for any channel combination not listed above.
        return true;
    }

    /**
     * 检查当前渠道与保存的渠道是否为确认的组合
     *
     * @param context Android应用上下文。
     * @return 如果渠道已确认返回true，否则返回false。
     */
    public static boolean isConfirmedChannel(Context context) {
        String currentChannel = ChannelUtil.getChannel(context);
        // As in isUnrestricted, the stored channel is read from the account service on each call.
        String storedChannel = RouterManager.getInstance().getAccountService().getStoredChannel();

        //  保存的和本地获取的渠道都是默认渠道
        if (defaultChannel.equals(currentChannel) && defaultChannel.equals(storedChannel)) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        String buildId = DefaultValues.BUILD_ID;
        // For these two builds, five listed (current, stored) pairs also count as confirmed. Each
        // hit logs a debug line before returning true, and any other build or pair falls through
        // to false.
        if (buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                buildId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) &&
                    StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedChannel)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

}
