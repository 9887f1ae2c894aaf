/*
 * Runs one download job on its own thread. It fetches a page, or one page per number in a range,
 * collects the data-src (or else the src) of the img tags, and saves each image under the chosen
 * folder. Progress goes to the mediator's log, and the mediator is also told to lock the window at
 * the start and unlock it at the end. Callers build the engine, may call setRange, then call
 * doRun; stopRun clears a flag that each loop checks.
 */
package com.zenrerix.imagevaccum.model.impl;

import com.zenrerix.imagevaccum.model.DownloadEngine;
import com.zenrerix.imagevaccum.model.Mediator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.HTMLElementName;
import net.htmlparser.jericho.Source;

/***************************************************************************************
 * 
 *  다운로드 실행기
 *   
 ***************************************************************************************/
public class DownloadEngineImpl extends Thread implements DownloadEngine{
	/** 이미지명 카운트 */
	private static int count=0;  // 이미지명 카운트
	private Mediator med; // 메디에이터
	
	/** 인터넷 url */
	private String url;
	/** 다운로드 위치 */
	private String path;
	/**
	 * File-name prefix MMDDHHmm, fixed when the engine is built, with the hour of the day. For
	 * example, 5 March 21:07 gives "03052107".
	 */
	private String today; // 날짜 (월일시분)
	private boolean hasRange = false;
	private int start;
	private int end;
	/**
	 * Volatile because stopRun sets it on the caller's thread while the engine thread reads it in
	 * every loop.
	 */
	private volatile boolean running; // 실행중

	public String getUrl(){
		return url;
	}
	
	public DownloadEngineImpl(String url, String path, Mediator med) {
		this.url = url;
		this.path = path;
		this.med = med;
		med.setDownloadEngine(this);
		
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		
		// 한 자리 수일 때는 앞에 0을 붙여준다
		if(month < 10) 	this.today = "0"+month;
		else 			this.today = ""+month;
		if(day < 10) 	this.today += "0"+day;
		else 			this.today += day;
		if(hour < 10) 	this.today += "0"+hour;
		else 			this.today += hour;
		if(minute < 10) this.today += "0"+minute;
		else 			this.today += minute;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPath() {
		System.out.println(path);
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/* <img> 태그의 data-src 또는 src 값을 모아서 다운로드 */
	public void getHTMLtext(String url) {
		try {
			Source source = new Source(new URL(url));
			System.out.println(url);
			/* parsing */
			source.fullSequentialParse();
			
			/* img tag 찾아서 source 얻기 */
			List<Element> img = source.getAllElements(HTMLElementName.IMG);
			LinkedHashSet<String> imgSrc = new LinkedHashSet<String>();
			for (Element i : img) {
				// A stop here returns before anything on this page is downloaded.
				if(!running) return;
				try {
					String src = i.getAttributeValue("data-src"); // data-src 가 있으면 사용, 없으면 src 값
					if(src == null) {
						src = i.getAttributeValue("src");
					} else if (src.length() == 0) {
						src = i.getAttributeValue("src");
					} else if (src.equals("null")) {
						src = i.getAttributeValue("src");
					}
					
					// Tags with neither attribute usable are skipped. A relative source is resolved
					// against the page address. The set drops duplicate sources and keeps page order.
					if(src == null || src.length() == 0 || src.equals("null")) continue;
					med.log("get image origin : " + src);
					imgSrc.add(new URL(new URL(url), src).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			/* 다운로드 받기 */
			fileDownload(imgSrc);
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// A page that cannot be fetched or parsed is logged and skipped, and in a range the
			// next number still runs.
			med.log("fail : " + url);
		} catch (IOException e) {
			e.printStackTrace();
			med.log("fail : " + url);
		}
	}
	@Override
	/***********************************************************************************
	 * 
	 * 쓰레드
	 * 
	 ***********************************************************************************/
	public void run() {
		med.disableAll();
		if(hasRange){
			for(int i = start; i <= end; i++){
				if(!running) break;
				getHTMLtext(getUrl() +i);
			}
		}
		else{
			getHTMLtext(getUrl());
		}
		// Reached after a stop as well, so the window is unlocked and the dialog is shown either
		// way.
		med.enableAll();
		med.popUpDialog("완료");
	}
	@Override
	public void fileDownload(Set<String> imgList) {
		System.out.println(imgList.size());
		for (String img : imgList) {
			if(!running) return;
			BufferedImage image = null;
	        try {

	        	ImageType type = parseImageType(img);
	            // For data that is not a readable image, read returns null, the write below
	            // throws, and the catch logs a failure.
	            image = ImageIO.read(new URL(img));
	            // The static counter is shared by every engine in the process, so for example
	            // prefix 03052107, count 12 and png give 0305210712.png.
	            File imgFile = new File(getPath() + File.separator + today+(count++)+"."+type.getType());
	            File parent = imgFile.getParentFile();
	    		if (!parent.exists()) {
	    			parent.mkdirs();
	    		}
	    		med.log(imgFile.getAbsolutePath());
	            if(ImageIO.write(image, type.getType(), imgFile)) med.log("complete!");
	            else med.log("fail : " + img);
	        } catch (Exception e) {
	            e.printStackTrace();
	            med.log("fail : " + img);
	        }
		}
	}
	
	/*****************************************************************
	 * 
	 * 이미지 타입 분석하기(확장자)
	 * 
	 * @param img
	 * @return
	 *****************************************************************/
	private ImageType parseImageType(String img) {
		// Types are tried in declaration order and the match is case-sensitive: a.jpeg saves as
		// jpg, while x.PNG or x.png?w=1 falls through to JPG.
		for (ImageType type : ImageType.values()) {
			for (String end : type.getType().split(",")) {
				if(img.endsWith(end)){
					return type;
				}
			}
		}
		return ImageType.JPG;
	}
	
	
	@Override
	public void setRange(int start, int end) {
		// Must be called before doRun, because run reads these fields once the thread starts.
		hasRange = true;
		this.start = start;
		this.end = end;
	}
	
	/*****************************************************************
	 * 
	 * @category 이미지 타입 확장자 enum
	 *
	 *****************************************************************/
	enum ImageType {
		GIF("gif"), JPG("jpg,jpeg"), PNG("png");
		private String type;
		ImageType(String type) {
			this.type = type;
		}
		public String getType() {
			// The first listed spelling serves as both the ImageIO format name and the file
			// extension.
			return type.split(",")[0];
		}
	}

	@Override
	public void doRun() {
		running = true;
		// A Thread can start only once, so each engine serves one run, and doStart builds a new
		// engine every time.
		this.start();
	}

	@Override
	public void stopRun() {
		running = false;
		this.interrupt();
	}
	
}
