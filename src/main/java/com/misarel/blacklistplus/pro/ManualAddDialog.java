/*
 * Dialog for typing one entry by hand. blockType names the target list and inputMode the input
 * kind. Only text mode switches the field to plain text; number and starts-with keep the layout's
 * own input type. SaveNumberListener and CancelManualListener handle the save and cancel buttons.
 */
package com.misarel.blacklistplus.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

final class ManualAddDialog extends Dialog {
	final AddEntryDialogs owner;

	int blockType;
	int inputMode;
	
	public ManualAddDialog(AddEntryDialogs owner, Context context, int type, int mode) {
		super(context);
		this.owner = owner;
		this.blockType = type;
		this.inputMode = mode;
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.manual_add);
		this.setTitle(this.getContext().getString(R.string.add));
		if(this.inputMode==AddEntryDialogs.modeText) {
			final EditText text = (EditText)findViewById(R.id.editTextNumber);
			text.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		final Button save = (Button)findViewById(R.id.buttonManualAdd);
		save.setOnClickListener(new SaveNumberListener(this));
		final Button cancel = (Button)findViewById(R.id.buttonManualCancel);
		cancel.setOnClickListener(new CancelManualListener(this));
	}
}
