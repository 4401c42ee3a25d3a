/*
 * Declares the one callback that supplies an account token string.
 */
package account;

public interface AccountProvider {
    /**
     * 返回accountToken
     */
    String provideToken();
}
