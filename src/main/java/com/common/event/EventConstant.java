/*
 * Keeps an ordered queue of banner entries in SDK.banner_list, each a map holding a name and a
 * status code, and picks which SDK banner call to make. bannerEvent registers or resets the named
 * entry through bannerManage first, so the list is never empty when bannerAuto then reads index 0.
 * Only the head entry's status drives the choice, and the entry at index 1 is the fallback when
 * the head has failed or stays loading.
 */
package com.common.event;

import android.app.Activity;

import com.lantavik.lib.SDK;

import java.util.HashMap;
import java.util.Map;

public class EventConstant {
	public static final String STUTUS = "stutus";
	public static final String NAME = "name";
	public static final int BANNERSTUTUS_PRE = 0;
	public static final int BANNERSTUTUS_LOAD = 1;
	public static final int BANNERSTUTUS_SUC = 2;
	public static final int BANNERSTUTUS_FAIL = 3;
	public static void bannerEvent(final Activity activity,String bannername){
		bannerManage(bannername);
		bannerAuto(activity);
	}
	/**
	 * A new name is appended with status PRE. A name already present, matched ignoring case, is
	 * replaced at the same index with a fresh PRE map, so entries keep the order in which they
	 * were first registered and no name appears twice.
	 */
	public static void bannerManage(String bannername){
		if(SDK.banner_list.size()==0){
			Map<String, Object> map =new HashMap<String, Object>();
			map.put(NAME,bannername);
			map.put(STUTUS,BANNERSTUTUS_PRE);
			SDK.banner_list.add(map);
		}else{
			boolean isfind = false;
			int i =0;
			for(;i<SDK.banner_list.size();i++){
				if(bannername.equalsIgnoreCase((String)SDK.banner_list.get(i).get(NAME))){
					isfind = true;
					break;
				}
			}
			if(!isfind){
				Map<String, Object> map =new HashMap<String, Object>();
				map.put(NAME,bannername);
				map.put(STUTUS,BANNERSTUTUS_PRE);
				SDK.banner_list.add(map);
			}else{
				Map<String, Object> map =new HashMap<String, Object>();
				map.put(NAME,bannername);
				map.put(STUTUS,BANNERSTUTUS_PRE);
				SDK.banner_list.set(i, map);
			}

		}
		for(int j = 0;j<SDK.banner_list.size();j++){
			System.out.println("================LIST"+SDK.banner_list.get(j).get(NAME));
		}
	}
	public static void bannerAuto(final Activity activity){
		Map<String,Object> m = SDK.banner_list.get(0);
		// With a PRE head, the head's own request is started; a name other than AP or IM starts
		// nothing.
		if((Integer)m.get(STUTUS) ==BANNERSTUTUS_PRE){
			if("AP".equalsIgnoreCase((String)m.get(NAME))){
				SDK.banner_AP();
			}else if("IM".equalsIgnoreCase((String)m.get(NAME))){
				SDK.banner_IM();
			}
		}else if((Integer)m.get(STUTUS) ==BANNERSTUTUS_LOAD){
			// Polls on a new thread so the caller is not blocked: the head is checked about once a
			// second up to six times, and if it is then anything but SUC, the second entry's
			// request starts; with a single entry nothing happens.
			new Thread(new Runnable() {				
				
				@Override
				public void run() {
					Map<String,Object> m = SDK.banner_list.get(0);
					int i =0;
					// wait up to six seconds for the first banner to leave the loading state
					while(((Integer)m.get(STUTUS) ==BANNERSTUTUS_LOAD)&&i<6){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						m = SDK.banner_list.get(0);
						i++;
					}
					if((Integer)m.get(STUTUS) !=BANNERSTUTUS_SUC){
						if(SDK.banner_list.size()>1){
							if("AP".equalsIgnoreCase((String)SDK.banner_list.get(1).get(NAME))){
								SDK.banner_AP();
							}else{
								SDK.banner_IM();
							}					
						}
					}
				}
			}).start();
		}else if((Integer)m.get(STUTUS) ==BANNERSTUTUS_FAIL){
			// A failed head falls back to the second entry, or to the default banner when it is
			// the only entry.
			if(SDK.banner_list.size()>1){
				if("AP".equalsIgnoreCase((String)SDK.banner_list.get(1).get(NAME))){
					SDK.banner_AP();
				}else{
					SDK.banner_IM();
				}					
			}else{
				SDK.banner_DEFAULT();
			}			
		}
	}
}
