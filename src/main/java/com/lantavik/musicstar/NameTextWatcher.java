/*
 * Text watcher for the nickname field that acts only once each change is complete.
 */
package com.lantavik.musicstar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edited nickname shows the save and cancel buttons, as the avatar arrows do. Setting the saved
 * name back, as loading and cancel do, is no edit.
 */
class NameTextWatcher implements TextWatcher {
	final ActMyInfo info;

	NameTextWatcher(ActMyInfo info) {
		this.info = info;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		String name = s.toString();
		// A null saved name counts as "".
		String saved = ActLoad.musicData.name == null ? "" : ActLoad.musicData.name;
		// With the saved name "Ann", typing "Anna" shows the buttons; typing back to "Ann" does
		// not hide them, because nothing here hides them.
		if (!name.equals(saved) && !name.equals(ActLoad.musicData.getLabel())) {
			info.showButtons();
		}
	}
}
