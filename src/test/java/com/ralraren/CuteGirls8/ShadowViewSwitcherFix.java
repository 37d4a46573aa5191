package com.ralraren.CuteGirls8;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host fix, named in robolectric.properties: Robolectric's own ViewAnimator shadow keeps the shown
 * child apart from the field that ViewSwitcher.getNextView reads, so ImageSwitcher.setImageResource
 * puts every new picture on the hidden view. With this shadow, ViewAnimator runs its own code.
 */
@Implements(ViewAnimator.class)
public class ShadowViewSwitcherFix extends ShadowViewGroup {
}
