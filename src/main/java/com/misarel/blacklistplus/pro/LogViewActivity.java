package com.misarel.blacklistplus.pro;

/**
 * The PIN screen as the block notification opens it. Its own name keeps the notification's
 * intent apart from the status icon's, so the "notification" extra reaches the PIN check.
 */
public class LogViewActivity extends PasswordActivity {
}
