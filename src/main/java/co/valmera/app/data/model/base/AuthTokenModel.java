/*
 * Holds a token and its expiry time under an authToken wrapper; the expiry stays an unparsed
 * string.
 */
package co.valmera.app.data.model.base;

public class AuthTokenModel {

    public AuthToken authToken;

    public AuthToken getAuthToken() {
        return authToken;
    }

    public static class AuthToken {
        public String token;
        public String tokenExpiryTime;

        public String getToken() {
            return token;
        }

        public String getTokenExpiryTime() {
            return tokenExpiryTime;
        }
    }
}
