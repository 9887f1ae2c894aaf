/*
 * Declares the hub between the view widgets and the download engine. Its setters hand it each
 * widget and the engine, and after that button events and engine progress pass through its methods
 * instead of between the parts directly. In the implementation, all widget setters must run before
 * the action methods, which use those fields without null checks.
 */
package com.zenrerix.imagevaccum.model;

import com.zenrerix.imagevaccum.model.impl.DownloadEngineImpl;
import com.zenrerix.imagevaccum.view.MainFrame;
import com.zenrerix.imagevaccum.view.items.BtnSetFolder;
import com.zenrerix.imagevaccum.view.items.BtnStart;
import com.zenrerix.imagevaccum.view.items.ChkRange;
import com.zenrerix.imagevaccum.view.items.ScrViewBody;
import com.zenrerix.imagevaccum.view.items.TxtFolderDest;
import com.zenrerix.imagevaccum.view.items.TxtRangeE;
import com.zenrerix.imagevaccum.view.items.TxtRangeS;
import com.zenrerix.imagevaccum.view.items.TxtUrlArea;
import com.zenrerix.imagevaccum.view.items.TxtViewBody;

import javax.swing.JTextArea;

public interface Mediator {
	/**
	 * Flips both range fields between enabled and disabled together.
	 */
	public abstract void setRangeToggle();
	
	public abstract void setBtnSetFolder(BtnSetFolder btnSetFolder);
	public abstract void setBtnStart(BtnStart btnStart);
	public abstract void setChkRange(ChkRange chkRange);
	public abstract void setScrViewBody(ScrViewBody scrViewBody);
	public abstract void setTxtFolderDest(TxtFolderDest txtFolderDest);
	public abstract void setTxtRangeE(TxtRangeE txtRangeE);
	public abstract void setTxtRangeS(TxtRangeS txtRangeS);
	public abstract void setTxtUrlArea(TxtUrlArea txtUrlArea);
	public abstract void setTxtViewBody(TxtViewBody txtViewBody);

	public abstract void setMainFrame(MainFrame mainFrame);
	public abstract void setFolderEvent();
	/**
	 * Starts a download when none is running, and otherwise stops the current one.
	 */
	public abstract void doStart();
	/**
	 * Gives true for a disabled field, or for text that parses as an int.
	 */
	public abstract boolean isValid(JTextArea textArea);
	public abstract void log(String msgString);
	public abstract void setDownloadEngine(DownloadEngineImpl downloadEngineImpl);
	public abstract void disableAll();
	public abstract void enableAll();
	public abstract void popUpDialog(String msgString);
}
