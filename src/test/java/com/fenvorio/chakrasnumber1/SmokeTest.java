package com.fenvorio.chakrasnumber1;

import org.junit.Test;

public class SmokeTest extends AppTest {
	@Test
	public void startReachesMainList() {
		startApp();
	}
}
