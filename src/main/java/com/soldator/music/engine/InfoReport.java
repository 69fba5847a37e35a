/*
 * Builds fixed labelled lines for the app name, version, authorship and date, then hands each line
 * in order to the subclass's printLine.
 */
package com.soldator.music.engine;

public abstract class InfoReport {
	private String[] lines;

	public InfoReport(String s, String v, String c) {
		lines = new String[] {
				"app: " + s,
				"ver: " + v,
				"author:Games chief design and development--Sam Lee(slee)",
				"date:" + c,
				"copyright:All right reserved by Sam Lee.",
				};
	}

	public void printLines() {
		for (int i = 0; i < lines.length; i++) {
			printLine(lines[i]);
		}
	}

	public abstract void printLine(String line);
}
