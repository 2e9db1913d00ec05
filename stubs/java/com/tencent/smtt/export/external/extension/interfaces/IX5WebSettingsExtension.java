// Stand-in for the X5 web engine SDK (not served by the registries): the engine's extra settings (day or night page style).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebSettingsExtension {
    void setDayOrNight(boolean day);
}
