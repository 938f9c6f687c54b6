/*
 * Builds DebugModelItem rows that forward title and value to an ISettingCopy, which is asked on
 * each call rather than stored.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * 造"可复制"的调试项：点它把值复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            // The value shown and copied comes from defaultValue(), asked again every time
            // getValue is called.
            return setting.defaultValue();
        }
    }
}
