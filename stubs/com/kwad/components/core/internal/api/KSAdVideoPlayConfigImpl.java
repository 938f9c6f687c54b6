package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * Stand-in for the Kuaishou SDK's plain video play options (KSAdVideoPlayConfigImpl), made directly by the
 * native ad wrapper to ask for a muted video view.
 */
public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {

    public KSAdVideoPlayConfigImpl() {
    }
}
