package com.zenrerix.imagevaccum.model;

import java.util.Set;

public interface DownloadEngine {
	/**
	 * 인터넷 URL 가져오기
	 */
	public abstract String getUrl();
	/**
	 * 인터넷 URL 지정하기
	 * @param url
	 */
	public abstract void setUrl(String url);
	/**
	 * 다운로드 위치 가져오기
	 * @return
	 */
	public abstract String getPath();
	/**
	 * 다운로드 위치 지정하기
	 * @param path
	 */
	public abstract void setPath(String path);
	/**
	 * html text 가져오기
	 * @param url
	 */
	public abstract void getHTMLtext(String url);
	/**
	 * This is the thread body. Callers start work through doRun and end it with stopRun, rather
	 * than calling run directly.
	 */
	public abstract void run();
	
	/**
	 * 파일 다운로드
	 * @param imgList 다운로드 대상 이미지들
	 */
	public abstract void fileDownload(Set<String> imgList);
	/**
	 * 범위 지정하기
	 * @param start
	 * @param end
	 */
	public abstract void setRange(int start, int end);
	/**
	 * 실행
	 */
	public abstract void doRun();
	/**
	 * 중단
	 */
	public abstract void stopRun();
}
