// Stand-in for the AdWhirl ad SDK's layout, which no registry serves. It is the ad area that the
// screens inflate from XML and hand their custom events to; it shows no ads and calls no network.
package com.adwhirl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	/** What the ad SDK calls for its custom events. */
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private AdWhirlInterface adWhirlInterface;

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stored here; the SDK calls it on generic custom events.
	 */
	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}
}
