// Stand-in for XPopup (popup library): the type of a popup's show/hide animation.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
