/*
 * Saves the manual dialog's input as one entry, then closes the dialog and refreshes the list that
 * entry belongs to.
 */
package com.misarel.blacklistplus.pro;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;

final class SaveNumberListener implements View.OnClickListener {
	final ManualAddDialog dialog;

		SaveNumberListener(ManualAddDialog dialog) {
			this.dialog = dialog;
		}

		public final void onClick(View view) {
			final EditText editor = (EditText) this.dialog
					.findViewById(R.id.editTextNumber);
			String input = editor.getText().toString();
			// Number and starts-with input lose separator characters; text input is kept as typed.
			if (this.dialog.inputMode != AddEntryDialogs.modeText){
				input = PhoneNumberUtils.stripSeparators(input);
			}
			// Empty input saves nothing and leaves the dialog open, including input that becomes
			// empty after stripping.
			if (input.length() > 0) {
				if (this.dialog.inputMode == AddEntryDialogs.modeStartsWith){
					// Starts-with entries get a trailing ?; example: 555 becomes 555?.
					input = input + "?";
				}
				
				BlockEntry data = new BlockEntry();
				// The contact name is looked up after the ? is added, so it uses the final stored
				// number.
				data.name = AppStore.findContactName(this.dialog.getContext(), input);
				data.number = input;
				data.listType = this.dialog.blockType;
				AppStore.addEntry(this.dialog.getContext(), data);

				this.dialog.dismiss();
				if (this.dialog.blockType == 0) {
					BlacklistActivity.refreshList();
				} else {
					WhiteListDialog.reloadList();
				}
			}
		}
	}
