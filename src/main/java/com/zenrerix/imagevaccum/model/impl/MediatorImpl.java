package com.zenrerix.imagevaccum.model.impl;

import com.zenrerix.imagevaccum.model.DownloadEngine;
import com.zenrerix.imagevaccum.model.Mediator;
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

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/***************************************************************************************
 * 
 * 조율자
 *   
 ***************************************************************************************/
public class MediatorImpl implements Mediator {

	private MainFrame mainFrame;
	private JFileChooser fc = new JFileChooser();
	
	private BtnSetFolder btnSetFolder;
	private BtnStart btnStart;
	private ChkRange chkRange;
	private ScrViewBody  scrViewBody;
	private TxtFolderDest txtFolderDest;
	private TxtRangeE txtRangeE;
	private TxtRangeS txtRangeS;
	private TxtUrlArea txtUrlArea;
	private TxtViewBody txtViewBody;
	
	private DownloadEngine downloadEngine;
	
	private Color gray = Color.GRAY;
	private Color white = Color.WHITE;
	
	/**
	 * This is true from the start of a run, and from disableAll, until enableAll. doStart uses it
	 * to choose between starting and stopping.
	 */
	private boolean working;

	/*****************************************************************
	 * 
	 * 범위 체크 여부 따라 txt 활성화 설정
	 * 
	 *****************************************************************/
	@Override
	public void setRangeToggle() {
		System.out.println("Mediator setRangeOnOff()");
		/* 기존 txtstar 가 활성화 인지 확인 */
		boolean flag_star = txtRangeE.isEnabled();
		System.out.println( "flag_star ? " + flag_star);
		/* 둘 다 바꿔주기 */
		flag_star = !flag_star;
		System.out.println( "flag_star ? " + flag_star);
		txtRangeE.setEnabled(flag_star);
		txtRangeS.setEnabled(flag_star);
		if(flag_star){
			txtRangeE.setBackground(white);
			txtRangeS.setBackground(white);	
		} else{
			txtRangeE.setBackground(gray);
			txtRangeS.setBackground(gray);	
		}
		txtRangeS.repaint();
		txtRangeE.repaint();
	}

	@Override
	public void setBtnSetFolder(BtnSetFolder btnSetFolder) {
		this.btnSetFolder = btnSetFolder;	
	}

	@Override
	public void setBtnStart(BtnStart btnStart) {
		this.btnStart = btnStart;
	}

	@Override
	public void setChkRange(ChkRange chkRange) {
		this.chkRange = chkRange;
	}

	@Override
	public void setScrViewBody(ScrViewBody scrViewBody) {
		this.scrViewBody = scrViewBody;
	}

	@Override
	public void setTxtFolderDest(TxtFolderDest txtFolderDest) {
		this.txtFolderDest = txtFolderDest;
	}

	@Override
	public void setTxtRangeE(TxtRangeE txtRangeE) {
		this.txtRangeE  = txtRangeE;
	}

	@Override
	public void setTxtRangeS(TxtRangeS txtRangeS) {
		this.txtRangeS = txtRangeS;		
	}

	@Override
	public void setTxtUrlArea(TxtUrlArea txtUrlArea) {
		this.txtUrlArea = txtUrlArea;
	}

	@Override
	public void setTxtViewBody(TxtViewBody txtViewBody) {
		this.txtViewBody = txtViewBody;		
	}

	@Override
	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	
	/*****************************************************************
	 * 
	 * 다운로드 경로 지정
	 * 
	 *****************************************************************/
	@Override
	public void setFolderEvent() {
		
		fc.setDialogTitle("경로를 선택하세요.");
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int returnVal = fc.showDialog(mainFrame, "선택");
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			txtFolderDest.setText(file.getAbsolutePath());
		} 
		// Clears the selection so the next dialog does not start on the last chosen folder.
		fc.setSelectedFile(null);
	}

	/*****************************************************************
	 * 
	 * 실행 버튼 이벤트
	 * 
	 *****************************************************************/
	@Override
	public void doStart() {
		if(!working) {
			String url = txtUrlArea.getText();
			System.out.println(url);
			System.out.println(url.length());
			if(url.length() == 0){
				popUpDialog("인터넷 주소를 입력하세요.");
				return;
			}
			
			String downloadFolder = txtFolderDest.getText();
			/* 폴더 선택 창 띄우기 */
			if(downloadFolder.length() == 0){
				// With no folder set, the chooser opens and this click ends there. The user must
				// press start again.
				setFolderEvent();
				return;
			}
			/* 범위 설정시 숫자만 들어왔는지 확인  */
			if(! isValid(txtRangeE)){
				popUpDialog("범위는 숫자만");
				return;
			}
			if(! isValid(txtRangeS)){
				popUpDialog("범위는 숫자만");
				return;
			}
			
			// Each start builds a new engine, because its thread cannot be restarted. The
			// constructor also registers the engine here.
			downloadEngine = new DownloadEngineImpl(url, downloadFolder, this );
			
			/* 범위 파싱 */
			System.out.println( " chkRange.isEnabled()  ?? " + chkRange.isEnabled() );
			// Whether the range is used follows the end field's enabled state, not the checkbox.
			if(txtRangeE.isEnabled()){
				try{
					int start = Integer.parseInt(txtRangeS.getText());
					int end = Integer.parseInt(txtRangeE.getText());
					downloadEngine.setRange(start, end);
				} catch(NumberFormatException e){ 
					/*범위 설정 안하면 처음 받은 인터넷 주소만 쓰겠다 ㅜㅜ... */
					;
				}
			}
			
			// Set here as well as in disableAll, so a second press before the engine thread
			// disables the window stops this engine instead of starting another.
			working = true;
			downloadEngine.doRun();
		} else{
			// While a run is in progress, the same button stops the current engine.
			downloadEngine.stopRun();
		}
	}

	/*****************************************************************
	 * 
	 * 숫자 유효성 체크
	 * 
	 * @param textArea
	 * @return
	 *****************************************************************/
	@Override
	public boolean isValid(JTextArea textArea) {
		// A disabled field counts as valid because its value is ignored. Empty text fails
		// parseInt, while "-3" and "+5" pass.
		if(! textArea.isEnabled()){
			return true;
		} else{
			try{
				 Integer.parseInt(textArea.getText());
				 return true;
			} catch(NumberFormatException e){
				return false;
			}
		}
	}

	/*****************************************************************
	 * 
	 * 로그 메시지 작성
	 * 
	 * @param msgString
	 *****************************************************************/
	@Override
	public void log(String msgString) {
		// The engine calls this from its own thread as well as from the UI, so the text is
		// added on the event thread.
		SwingUtilities.invokeLater(() -> {
			txtViewBody.append( msgString );
			txtViewBody.append("\n");
			txtViewBody.repaint();
		});
	}

	@Override
	public void setDownloadEngine(DownloadEngineImpl downloadEngineImpl) {
		downloadEngine = downloadEngineImpl; 
	}

	/*****************************************************************
	 * 
	 * 모든 기능 비활성화
	 * 
	 *****************************************************************/
	@Override
	public void disableAll() {
		// The engine thread calls this, so the widgets are changed on the event thread.
		SwingUtilities.invokeLater(() -> {
			// working is set first, so a button press during the run goes to stopRun.
			working = true;
		
			btnStart.setText("멈춤");
		
			txtUrlArea.setEditable(false);
		
			btnSetFolder.setEnabled(false);
		
			chkRange.setEnabled(false);
		
			// The range fields become read-only, not disabled. This keeps their enabled state, and
			// with it the range choice, unchanged for the next run.
			txtRangeE.setEditable(false);
			txtRangeS.setEditable(false);
		});
	}

	/*****************************************************************
	 * 
	 * 모든 기능 활성화
	 * 
	 *****************************************************************/
	@Override
	public void enableAll() {
		// Runs on the event thread, as disableAll does.
		SwingUtilities.invokeLater(() -> {
			working = false;
		
			btnStart.setText("전송");
		
			txtUrlArea.setEditable(true);
		
			btnSetFolder.setEnabled(true);
		
			chkRange.setEnabled(true);
		
			txtRangeE.setEditable(true);
			txtRangeS.setEditable(true);
		});
	}

	/*****************************************************************
	 * 
	 * 결과 알림 메세지 창 띄우기
	 * 
	 * @param msgString
	 *****************************************************************/
	@Override
	public void popUpDialog(String msgString) {
		// The dialog is modal and blocks the caller until it is closed. When the engine calls it
		// at the end of run, it holds that thread open.
		JOptionPane.showMessageDialog(mainFrame, msgString);
	}

}
