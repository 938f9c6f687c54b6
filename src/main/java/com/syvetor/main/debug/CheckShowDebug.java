/*
 * Builds a debug panel of four copyable text blocks, gathered from a shared DebugChecker and from
 * StandardInfo, and launches it through DebugToolsLauncher on the application context. The
 * constructor attaches the activity to the checker singleton, so an instance must exist before
 * showDebugModel is called. Three blocks are assembled each time their defaultValue is called, by
 * joining checker items one per line. Two of these split the checker's group items by whether
 * groupId equals Integer.MIN_VALUE, so each group item lands in exactly one of those two blocks.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debug.check.DebugCheckItem;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

class CheckShowDebug {
    /**
     * The process-wide checker instance, attached to the activity passed to the constructor.
     */
    private final DebugChecker checker;

    public CheckShowDebug(Activity activity) {
        checker = DebugChecker.getInstance();
        checker.attach(activity);
    }

    void showDebugModel() {
        DebugModelItem itemCopy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // Each item adds a newline and then either its content alone, when the
                        // title is empty, or its title, a separator and its content. Trimming
                        // drops the leading newline and any whitespace at the outer ends. Items
                        // ("net", "ok") and (no title, "done") give net, separator, ok, a newline,
                        // then done.
                        final StringBuilder builder = new StringBuilder();
                        // Walks every item the checker holds, whatever its group.
                        for (DebugCheckItem item : checker.getAllItems()) {
                            if (TextUtils.isEmpty(item.title)) {
                                builder.append('\n');
                                builder.append(item.content);
                            } else {
                                builder.append('\n');
                                builder.append(item.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(item.content);
                            }
                        }
                        return builder.toString().trim();
                    }
                });
        DebugModelItem itemCopy1 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // Taken straight from StandardInfo each time the value is requested.
                        return StandardInfo.getInfo();
                    }
                });
        DebugModelItem itemCopy2 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        final StringBuilder builder = new StringBuilder();
                        for (DebugCheckItem item : checker.getGroupItems()) {
                            // Keeps only the items whose groupId is Integer.MIN_VALUE; the next
                            // block takes exactly the rest, so together the two blocks cover every
                            // group item once.
                            if (item.groupId != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.title)) {
                                builder.append('\n');
                                builder.append(item.content);
                            } else {
                                builder.append('\n');
                                builder.append(item.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(item.content);
                            }
                        }
                        return builder.toString().trim();
                    }
                });
        DebugModelItem itemCopy3 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        final StringBuilder builder = new StringBuilder();
                        for (DebugCheckItem item : checker.getGroupItems()) {
                            // Skips the Integer.MIN_VALUE items already shown in the previous
                            // block, using the same per-line format.
                            if (item.groupId == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.title)) {
                                builder.append('\n');
                                builder.append(item.content);
                            } else {
                                builder.append('\n');
                                builder.append(item.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(item.content);
                            }
                        }
                        return builder.toString().trim();
                    }
                });
        // The model and the launcher both use the application context rather than the attached
        // activity, and the four items are appended in the order they were built above.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(itemCopy).appendItem(itemCopy1).appendItem(itemCopy2).appendItem(itemCopy3);
        DebugToolsLauncher.with(Utils.getApp()).setModel(model).launch();
    }
}
