package com.evlevan.help911;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void launches() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertNotNull(home.findViewById(R.id.bt_submit));
	}
}
