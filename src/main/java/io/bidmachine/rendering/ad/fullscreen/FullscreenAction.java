/*
 * Fixes the generic Action type to FullscreenAd and adds no members.
 */
package io.bidmachine.rendering.ad.fullscreen;

import action.Action;

public interface FullscreenAction extends Action<FullscreenAd> {}
