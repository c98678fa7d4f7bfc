/*
 * Checks that both login fields are filled and returns a validity flag plus one message for each
 * failing field in an immutable ValidationResult.
 */
package id.ralvovia.android.ui.login;

public class LoginValidator {

    public static class ValidationResult {
        private final boolean isValid;
        private final String usernameError;
        private final String passwordError;

        public ValidationResult(boolean isValid, String usernameError, String passwordError) {
            this.isValid = isValid;
            this.usernameError = usernameError;
            this.passwordError = passwordError;
        }

        public boolean isValid() { return isValid; }
        public String getUsernameError() { return usernameError; }
        public String getPasswordError() { return passwordError; }
    }

    /**
     * The username counts as empty when it is null or only whitespace, the password only when it
     * is null or has zero length. Both errors can be set together; for example ("", "x") gives
     * isValid false with only usernameError set.
     */
    public static ValidationResult validate(String username, String password) {
        String usernameError = null;
        String passwordError = null;
        boolean isValid = true;

        // Validasi field tidak boleh kosong sebelum request dikirim.
        if (username == null || username.trim().isEmpty()) {
            usernameError = "Username wajib diisi";
            isValid = false;
        }

        if (password == null || password.isEmpty()) {
            passwordError = "Password wajib diisi";
            isValid = false;
        }

        return new ValidationResult(isValid, usernameError, passwordError);
    }
}
