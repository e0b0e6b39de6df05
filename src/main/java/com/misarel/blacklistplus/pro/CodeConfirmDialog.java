/*
 * Shows a dialog that displays the code it is given, with an OK button that closes it. The
 * constructor is private, so showCodeConfirm is the only way to create one.
 */
package com.misarel.blacklistplus.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public final class CodeConfirmDialog extends Dialog {

	private String code = null;
	
	private CodeConfirmDialog(Context context, String code) {
		super(context);
		this.code = code;
	}
	
	public final static void showCodeConfirm(Context context, String code) {
		CodeConfirmDialog dialog = new CodeConfirmDialog(context, code);
		dialog.show();
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, because those look up views inside
		// it.
		this.setContentView(R.layout.dialog_code_confirm);
		this.setTitle(this.getContext().getString(R.string.your_code));
		TextView text = (TextView)findViewById(R.id.textCode);
		text.setText(code);
		final Button ok = (Button)findViewById(R.id.buttonOk);
		ok.setOnClickListener(new CodeOkListener(this));
	}
}
