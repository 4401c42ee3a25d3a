package account;

/**
 * Current user's identity, offered as a key, a JSON string and a token.
 */
public interface Account {
    /**
     * 获取当前用户key
     */
    Object key();

    /**
     * account to json string
     */
    String toJson();

    String token();
}
