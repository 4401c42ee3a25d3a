package basepopup;

import android.view.View;

/**
 * Basic popup interface
 */
public interface BasePopup {
    /**
     * Get return a view as pop content
     *
     * @return view as popup content
     */
    View getPopupView();

    /**
     * Get an anima-view from the popupView,to show the anima
     *
     * @return anima-view for the animation
     */
    View getAnimaView();
}
