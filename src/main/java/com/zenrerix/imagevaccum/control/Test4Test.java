/*
 * Builds the same window and mediator as the program's entry point, inside a JUnit test, then
 * keeps the test thread alive while the window is in use.
 */
package com.zenrerix.imagevaccum.control;

import com.zenrerix.imagevaccum.model.impl.MediatorImpl;
import com.zenrerix.imagevaccum.view.MainFrame;

import org.junit.Test;

/***************************************************************************************
 * 
 *  Test
 *   
 ***************************************************************************************/
public class Test4Test {


	/*****************************************************************
	 * 
	 * 메인 함수
	 * 
	 *****************************************************************/
	@Test
	public void main222() {
		new MainFrame(new MediatorImpl());

		try {
			// 1000 × 60 × 300 = 18,000,000 ms, or five hours.
			Thread.sleep(1000 *60 *300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
