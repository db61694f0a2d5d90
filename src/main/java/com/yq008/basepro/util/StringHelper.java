/*
 * Checks bank card numbers with the Luhn checksum, through a shared, lazily created instance.
 */
package com.yq008.basepro.util;

public class StringHelper {
    private static StringHelper instance;

    public static synchronized StringHelper getInstance() {
        if (instance == null) {
            instance = new StringHelper();
        }
        return instance;
    }

    /**
     * 银行卡号校验 (Luhn)
     */
    public boolean checkBankCard(String cardNo) {
        // Only two or more plain digits pass; spaces or dashes make the result false.
        if (cardNo == null || !cardNo.matches("\\d{2,}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // From the right, every second digit is doubled, and 9 is taken off any result above 9.
        // For "59" this gives 9 + (10 - 9) = 10, a multiple of 10, so the result is true.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (twice) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
