/*
 * A single no-argument action that a caller can hold and run through execute.
 */
package com.zenrerix.imagevaccum.model.frame;

/*****************************************************************
 * 
 * 커맨드 
 * 
 *****************************************************************/
public interface Command {
	void execute();
	
}
