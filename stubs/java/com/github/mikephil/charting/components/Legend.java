// Stand-in for MPAndroidChart (Android charting library): the legend switch; labels are never set here, so none is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
