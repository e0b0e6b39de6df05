/*
 * Dialog for setting a new PIN, with save and cancel buttons. It also holds the md5 helper that
 * both PIN saving and PIN checking use. md5 hashes the string's default-charset bytes and builds a
 * lowercase hex string from the digest, byte by byte.
 */
package com.misarel.blacklistplus.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PinCodeDialog extends Dialog {
	
	private PinCodeDialog(Context context) {
		super(context);
	}
	
	/**
	 * Returns an empty string if MD5 is unavailable. Stored and entered PINs both pass through
	 * this same function, so the two hashes can be compared.
	 */
	public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
 
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();
 
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
	
	public final static void showPinSetup(Context context) {
		PinCodeDialog dialog = new PinCodeDialog(context);
		dialog.show();
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_pin_code);
		this.setTitle(this.getContext().getString(R.string.setup_pin_code));
		final Button save = (Button)findViewById(R.id.buttonSave);
		save.setOnClickListener(new SavePinListener(this));
		final Button cancel = (Button)findViewById(R.id.buttonCancel);
		cancel.setOnClickListener(new CancelPinListener(this));
	}
}
