package com.music.youngradiopro.data;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: a simple data holder<br>
 */
public class DataHolder {

	/**
	 * singleton
	 */
	private static DataHolder instance;

	/**
	 * get the singleton instance
	 * 
	 * @return the singleton instance
	 */
	public synchronized static DataHolder getInstance() {
		if (instance == null) {
			instance = new DataHolder();
		}

		return instance;
	}


	private Map<String, Object> data; // a map to save the data

	Map<Long, DownloadVideoBean> downVideoMap;

	Map<String, SearchPoint> searchPointMap;

	private String searchWord;

	Map<String, DownloadTask> taskDownMap;

	/**
	 * private constructor
	 */
	private DataHolder() {
		this.data = new HashMap();
		this.downVideoMap = new HashMap();
		this.searchPointMap = new HashMap();
		this.searchWord = "";
		this.taskDownMap = new HashMap();
	}


	public void addDownMap(DownloadVideoBean downVideoBean) {
		this.downVideoMap.put(downVideoBean.downTagId, downVideoBean);
	}

	public void addTaskDownMap(String id) {
		this.taskDownMap.put(id, new DownloadTask());
	}

	public Map<Long, DownloadVideoBean> getDownVideoBeanMap() {
		return this.downVideoMap;
	}

	/**
	 * Returns the search point for the word, creating and storing it if absent.
	 */
	public SearchPoint getSearchPoint(String word) {
		SearchPoint searchPoint = this.searchPointMap.get(word);
		if (searchPoint == null) {
			searchPoint = new SearchPoint();
			searchPoint.setWord(word);
			this.searchPointMap.put(word, searchPoint);
		}
		return searchPoint;
	}


	public Map<String, SearchPoint> getSearchPointMap() {
		return this.searchPointMap;
	}


	public String getSearchWord() {
		return this.searchWord;
	}


	public Map<String, DownloadTask> getTaskDownMap() {
		return this.taskDownMap;
	}


	public int getTaskDownSize() {
		return this.taskDownMap.size();
	}


	public void putSearchPoint(SearchPoint searchPoint) {
		this.searchPointMap.put(searchPoint.getWord(), searchPoint);
	}


	public void remove(String key) {
		this.data.remove(key);
	}


	public void removeMap(long keyId) {
		this.downVideoMap.remove(Long.valueOf(keyId));
	}


	public void removeSearchPointMap(String word) {
		this.searchPointMap.remove(word);
	}


	public void removeTaskDownMap(String id) {
		this.taskDownMap.remove(id);
	}


	public Object retrieve(String key) {
		Object obj = this.data.get(key);

		// if obj is null, return null
		if (obj != null) {
			return obj;
		} else {
			return null;
		}
	}

	/**
	 * save the data
	 * 
	 * @param key
	 *            the key of the object
	 * @param value
	 *            the object
	 */
	public void save(String key, Object value) {
		this.data.put(key, value);
	}

	public void setSearchWord(String word) {
		this.searchWord = word;
	}

}
