/*
 * Starts the program by building the mediator and passing it to the main window's constructor.
 */
package com.zenrerix.imagevaccum.control;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.impl.MediatorImpl;
import com.zenrerix.imagevaccum.view.MainFrame;

/***************************************************************************************
 * 
 * 메인
 *   
 ***************************************************************************************/
public class MainControl {

	/*****************************************************************
	 * 
	 * 메인 함수
	 * 
	 *****************************************************************/
	public static void main(String[] arg) {
		// The mediator comes first because the window takes it when it is built.
		Mediator med = new MediatorImpl();
		new MainFrame(med);
	}
	
}
