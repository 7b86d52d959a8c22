/*
 * Returns configuration text by passing fixed ciphertext literals to StringCipher.decrypt and
 * handing back whatever that call produces. Every accessor is a static method that keeps no state;
 * each one passes its own literal together with the same key string and salt bytes. Because
 * nothing is stored between calls, callers may invoke the accessors in any order and as often as
 * they like, and each call repeats the full decryption. Keeping these values usable depends on
 * every literal having been produced with that same key and salt.
 */
package libs.adsbase;

import app.core.sdk.libs.util.crypto.StringCipher;

// Encrypted configuration strings; each accessor decrypts its value on every call.
public class AdsConfigStrings {
    /**
     * Produces the first configuration value; its literal is among the longest here, so each call
     * hands decrypt a large input, and a caller that reads it often should keep the returned
     * string rather than calling again.
     */
    public static String decryptString1() {
        // Arguments go ciphertext first, key string second, salt bytes third; swapping the key and
        // the literal would still compile because both are String, so the order must be kept by
        // hand.
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5VtnXj1kWXYO9ykcnvxpGvo41NJ5Y71arRoHeDg98bB4LGJ1Hyi41FqQszsWZAK1Pzx4EthK69GUMpdDN58cwimcloewPTj6KZ1g0oQY28uXIoYGyWEu4k3yaEm2YN3W5ZS2JatRHOQRpxwwVhWrat9bALYbw79zx2XgyyG9dS3t71Fv1kqNYaVLUp3VFGAjIBl5nxWa1xzgxg6jnQpMy159AqULoxys/dG4wsFUzsHQ2P3YF1x457siYHCp0TXWTw4bA7hCTSf5LPmafKGEICOJCqytB3364xiWHRdO6UIb3l1/Fbio/z0Xtjb3B/32eT7gFSQvq5rkzjroHatwyQ5OpfhkbOlArvK8X74aFyanTm1GCzDRhLs/OjIfLhDOIxJ+g79A60j9v9IMBok9d6/kpbvFBlzxD6QI0ZWWOOWAHs2KgnvkHke6fLxbejXQgzR9quiX5osVqYiA5xJGlw6hKSVS6ym4R1jY8KB6x+1Fq0rvpXz9bzjAXzJldxEk3GQll34CpLjoIJorzcqn7/Yca1Nkck46K3/8wGXBh9FPRI2WdpFZeiUIU4dBfXXebpUFc0qtbjo+ZXJE2i64aAYKttA8vPk+cyw6p0IUJQy0xYKSdNwuR7+Sgr/1N95kz8+ecP62lHcWzSPIiQXMbjAMf8R4Df51Plh1a1CcfJALowYKm0oPg7yKdfr70P82SVaTnZrctuPlpvXwOhOE6VQO6j2u3Jn5afs+LlBqSAEJl4/7tS19h5CsT5ueN2bUoNrncah8CBwQMTBL7JmDX4nV4t9623Mp/qU3cTz79/82Ozc6KrbE2AJguGYXJBObkH58Fc9AUx1MrKES2eRDbIFZd4dPS9FKG+H3D3ATfLv2Bk0EtItv+RGz4sj7UGtdpEPKE/IDrMaKIS26fd+s0adYTqiWW+Sqw99m6/a3mhl1TGhb3leDbRMcRIGnKhjtpnhYcy00s9QUZWF4NsclHLjYjbhwZsxBFHLXyc/9opl8Va7nVFawqlTFKwnJBUZyjWuZT0Of9W5nDJIwuWvwqkQe1WV/ombCwgZcRUaP07k1ufGn3wJCiL7Z9xbcNMPdCC3HL1hqMNL0QXVtvZbJ/QhyPsvpSFmC6RlXKVWF2DAUQtLhp/z38avCq21ox3aLVh8Rrt/lLs+lF2XCoBcPeLLi3f1HWUQyoSrVWvKCZGPYralK5Lgwj9+8aWPhTPaSOOCP+rMEYuqsMh0mCWqOxY4d9Gcpe6lipgt7fRzb5giI2GWGX6JK8fBmrQozaMbYm6pWtAn6vo4utZh9lV5SXxtaUfclNJGOVQk3ggYvvyNWTYEiD38q3teErknSotqw2H/trsFBBhxsKlJv3e54EZVRDs1GUU78fnbHBGxwUWBOPdOa5Y+PVZpcFnS4l3XxsgFEbLACBeicwPk6iebdFnX5YWPUJadSTHXI8zj2drXmt6YY1mgGPGkGdcKNzmBXIimnC8Jy+rQsyHmSj6n0Kt2PiAh52U59Afd9NEesqwOM8h/gXujcLAlBbO+yichjGXqhUnGjs6Ri9Zony8Av73pDBtRZDYBuHumvEIJ0eKXiTb5XBEsZcwNcHJd8DWbTOszhlQ9PgMNGvP6C1wrC4m1cYZgxhIh38/qAW1sMqmxfeYGmiE3lPslVY2LVnbkNbnex44yohwVgPKuIXURqJdx0KQDL+7KCiyX8Id4xUFyadV3k6/KsPw8suuIhPW8B7kNaFTgBNtmYQBw/928NLEtP97CYlba6VSL6zQ+lqKQdvT8GHQJVas2XF9SUnRn6Yg8DW6AG9kdQSxRwlsIJOLNve5jEXwlB9mvTJSatp7sX6H0hcH0XVi4n0Ls+77WSSRFNrpJs4PG2wO296THFpjHAs2UlL2kN6Tyw5VNi9s+B8ryFdyBnshEjpbo+RoB6Y/pyc9mv7Vx8C/xUkcbLoMHJMMRgqCTZja3i87AJ8GnaPVTqAxyb3XAqGKNzxRHmJztsD+2wTtfwk9XpLiJ+HqX1bjhHTp1tkO1Fyzu60FS2Ru0vG++2qQWvc8aLg7HefeN9cp5IIlkoQJT70/UohpT2Bqr9qHgUnMi+IkBrxMDtG+2caXswurD6h9GoICSdlDrDXdW3b7Wejc5t3DbB68yJSzY6y3fOzppEPTsFptEw5mn9ENyl77xJzwV3gznasEyNWdgNokk0JxbS8K9/8lG1pXR2mmCrIG/vW8VrqF4vNLwKWUEL4rbD5Egwt0RUF5yM/u4mnGp46fKRQ0UnR/xKcDclaePglvBgujCjei4qUJkShcQ8uoJX3S3BCYyOQuU1avhqGy1DIQkmkV37PMaWmZpiaJ8viy405Y/kSR/qqKUSDFgorBmxacxtBd2I4WGxGbrO4nz/tnjirbOBS6fkESBYcTX0F1ihv16Us3GUCjre2j5EdoW3WGmdNvRy2Pn0BHqJdUDQ2wSLgXCMwtV123gBo0PCCCZYSfLq2nmsrC6EC4Kl09Dysv4lOZYbgzS9CKlhFIq9GiFRhKN1vK8wAvoB9przEiq68bn4CmqZ2r42RYAoRsygxvjGNl9KS0o47ehKQeDzK/qoU8VKWqyaiMloL9RvHwtAGOhAfWRI42gsf7Oxlleaxs3R41WBqd0sUiCDxRmrKrY5RqLAexaly3XmGkLfpCr8/hwwqHYjcPo7IikmTj9fJMo2OvXSnFvtvOOGo8Pgt240CiN+GBd3zF+GhfptR/gyBh/wBAAqBB5IXkqv1MqDqPl7SF0kiJ19K5pI6jlCX89XZ+z9u5tqOdd81BWEAu0T/oOA5aFFaoB81TxGQNrLEKbtswjJIZwgx/cN2WzmK4m+HMGt0NnzOUiOxQHVUqsGldkSLEeGE6Ws+vuqxZ1tz06AZsyqTS/2d1FtVVb3pEmn4ReVcnXbgVQV96ji8zCgVjuJMV/GKLSiel6VkDzftlf7eXSQA7E+6rGJLyWx5dH5SzwF8m2b0ibHev9ENNNeAvpEOmjRZPYqPs8kAsG8XlLEVuoK92PmenGR1p3FRgt8rp58Xc7Jirrs0Bz8CuEUr2DKYZa90G9v6TEg7g9kWtJ5PsBMOyA1uG9qZT77ek7h9PrPghwL3s+mO2Qf9kLsi/be8ABdI7c9Yo4gREncix5mEIiVcyq+Can/GSHlqmIO44acS4K3BLI++z7rLiaPLPr+k43m9aJOXjCInXp1esfoQDbSFTbrrP3yuaZ/gKm1EJBaF0Xfgyy0vI1KPNhJcEgo0qWyoEGdXLjcVNg/eWoaI/zp3m4Skh1csq7H8M6kBJBnddP+weOnxork6fwd+eiUGgJloCoWvVvHrniPTPDC1YBdNb9pe3hsRIJgSzCaGWw9MUIA29720WBdv9VZoPBrLZOxxry8pXJb7sMBqkP8a+WxR6CAbe7JZoRPXg3/jd1FNjRRAfd0mRmlRXR7DMOmqM4k7p6AYzEoLQW1BtNan4bGryFr5C1bGV/B1YesjQkqzLZ8lsg0C2KSR0SUFiwExZ4Dp7StNKiOVxW64qpjdKJNLOOqsdUb+rcHcWgB3JN6TnafdvWbx+D/J0c3PeegdV/SXzFiFePWc0aNiZuCj2iHhGNtvFRjio52/n2WorFxLClWWKED3/p2IDxbhnicQK7Bm25gN+z+Z2DoX8P1pwxwJcqcjXaCZ00tVr7InwAsvCD6ooXcxsiI+yyvlzOINhE0jiHgZhsFhAC3NxDHDTsJJ/hwoN4qoBwyWAu+PeDqJq4je7jU3gCCL/Iwvojzp1c4RvO/FS0iIKIOfTdVhJzYog7D9jJ2wPdShn8aYIlvqHUFfJbyUhIIH6gR7SgMvdXZI9pNdc1LKTqX3XoWGohLpwQIPxiZsHMQ8m3SWSA5MNx1OsVKBdE8d79vLMsp357a8jz2nhXp5ZiuBvifqf6CdSG7qvtY/7+52hOvXjBXHXVRC7kZVZ37/wLhLiBMoJqYubWSWBp4arUw9CIKEZdCkdUuOpE2XqvRcM8Gk3iQUe7fR3Rff1Pc6/gTZDj839argrtgwlQtC8V8N/UVDDuqdIna9JcjZ0f2/TJVTWcux0hE1NNa+qLlxbC+T1Dh+5bjSannkBgzb/LMWIqbFMssDy6LiT2uPvcinYjCzrhU8MiCaKX7IptHehQZkkWBhHGMux0zBO3hUheQ2rJuyscZXydpg8V8tHAZULiSIxItC7nlKSR1gxy2hZBrkvZtnDmynFKlow4BAdsz9lL0Naz+xawCyh4JiJNbmA9az0BIS5OCwfUiBL2lvYbU6pI+QwzX0xIEkc2OvTGX2z+GlOUQrcgvQZyvCeGXGmWgjgxRw1KqKiAS0R2Wdqnxjw191291CEscLL1Tfbd48nTOK9FOCM/eFufL13tOzI3pGFyXNUFPB9vtbDxlm+U/W2bh2nbFFCplxEbJyXOt0Z6MOq1TAYy+QthzpeJMCJ3Q/B1xvHaVDZ9op6038CatTI99QQtZdr+ADhmvIvz5hOsaZChpawNIUYfa9rSS2pHSoJa1W/zrCJ33pVJFT7Ksx0uj5Y6rihurrR3dY8DNKGQ0Ch80wjcT7pklEyAZ3j9FiQLObWOR0gPRjy6Thzeav+02UpHVLGYGLzY8aJ6loHRjwXpzB4YA8eSbv/SvPO2nx5cE81oj25mKgdRTFXO8bwTB9dpArm6xQ1dhgUE5dBuLPZIr7tey9GmhXUOusD6FaQ90qG0g2Nu1M4e6rEKF+IND/ZwqFiK0zVoISAaDoc6kP0dRDw9PbsDuZCBWgfLMUDoCA5d3MsoCyHUecfupOPvfas4c7MIv4NiceErINFVuOg9ubvz6sxs7RMdDzIPOwS346aau+vomSy7WiyRWFjhG7uOtSOcdZRZlw8+om199Yymuxnh+/0dKmj/etiGJGs6GEalXLkWenQH+NgN/EBdb9ScqXeG5XWSc4tlW7tgtytYGVOe2R4xf2QiM67oOwJUd0VYVhXVQcw3eA/58wxLiG0uOrETUTyjVzEj8F6z5w8z/d2ocP9epYge2bC2iuQkhOi9lQiDgpcml5gghZB7IlH7soomi0XSvm+EOL3he3h8KSGeBimHgHLu1A6pY8QcWMKQEP4HjA/YXcOOrsq3towxYrtjPYXyz8QoaD2PPx2STkEqnGcoRXEzeCzIF4NBpTzqbOQN9+mrgZixcKLz1/8JHOyeVASSytEG8ArK1D3ncA+4gcnnZ9rdivFt7axAxX4wvebm9MB1bjWASzrHUF1ykQsSkclUK018qiFNQ3GyYCkXSYQB/cZb5Sx22JkMW1CXIudbOsJ8k107vNDOdu5AqAJZfovUdeoRXkERhgMEIr",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Passes its own short literal with the shared key and salt; any change to either of those two
     * must come with a literal re-encrypted under the new pair, or this accessor stops yielding
     * its value.
     */
    public static String decryptString2() {
        // The salt is built with getBytes() on every call, which returns a new array each time, so
        // even if decrypt changed the array it was given, later calls would still start from the
        // same bytes.
        return StringCipher
                .decrypt("yOMza8zosd+CK4DSqoy0Ig==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Nothing here checks the result, so a null or exception from decrypt reaches the caller
     * unchanged; callers must handle whatever StringCipher does on bad input.
     */
    public static String decryptString3() {
        // getBytes() with no argument encodes with the platform default charset, so the salt bytes
        // are whatever that charset yields for the literal.
        return StringCipher
                .decrypt("NaTt4TTTj0sClm7XUBcmgA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts with the same characters as those of decryptString42 and decryptString74
     * and differs only further on, so compare the whole literal when locating or replacing one of
     * them.
     */
    public static String decryptString4() {
        return StringCipher
                .decrypt("2VNZQFFW0e7c+5kP8cuFr2y4mVxJzFCfX8R6BxfS0xPH8+aCAdzCMWlpGHLp27MW", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Being static with no fields in the class, this accessor needs no instance and no setup call
     * within this class before use; any setup StringCipher itself needs is outside what this
     * method does.
     */
    public static String decryptString5() {
        return StringCipher
                .decrypt("AkK9FA5NA1P79QElGTI+bQJRI4TjOlv6zv/F83RruzCPTpLctkWVQTffd9TpArWman4G17mceZ47CFeTlMRF1A==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal shares its opening characters with decryptString79 and decryptString90; a
     * partial search on the first few characters finds all three, so match on the full literal
     * before editing.
     */
    public static String decryptString6() {
        return StringCipher
                .decrypt("Z0ginUkP0iJQJMKYhH/JaaXiGhQmUbosCuZUUggyfXuDc71QD1BOAA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal passed as-is; decrypt receives the exact characters between the quotes, so a
     * stray space or line break added while reformatting would change the input and break the
     * value.
     */
    public static String decryptString7() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOY+cZaF0us7rK2saiLgT/1bsJ7IgSpNSg+tRxCqcGQj2t1St6SBYkdj5eNzl9WmKW2WbXo4QUJ6o6gK43iFa9Izg87hNVmCfx7j0AmzLDZEYPhdwG6MvrcuWh8dXo8gMUw3BarGG9gMqO8fTntiw6YFfUcdKIUlAyuGP0/ZaYkTHOTs0Y5ayQhPTSQWNuddpoexMLvvl6ouRIhyCoEDzMcQiXX0oczBYYuEUNIql6TlHrRiQTXzhqKjGkVVK6kh0uZ5kh8MgE8RRoaR3eQnPDChUDhWLpoRyWgGq4G1H8xbV2Mz2XvKsXblDAK8aKeOf9NwWhNo4PvXY7a5Nz4bmopt42nvbq2ZT4oOTwRVUl2e5jRyzGlDD7AhmMlh5ZLe78ZJ6DopcAesCkixcep7if4m5OJGhIwy9T+uCLt75NcpZUE93oYxgnDhw5mScuvNhY4B+/Hkfao7w8/gWENMEtfvdpE2K44ud67rHfETzJrfw4ChwWoDAKQqwSGBMhLeVv3Zut39r/AnepOpiddno1CM5QiTzIUcpuCi61xpBYNosNJn1HbrTC4TtBmKsHUW8Wa9eGhUr1d+4BFkJpvjVDXminGtH0w8gyxsxNpj3D2owCj6DQjDZxjQkMroD7CnRwI91+vmNmLhIH3B8eh9LPGB3+evCKD3AEmgKqiqYJddyEKzu6ur/MEaxkw6wNlptwB0eiAcZB3FO+RQo7EXHWMXMMfuvheeNBk8Tu8F3cJYdI9GMLBowaC2hsjF+CpoUZwdgPaqgrEu4I2HRmttNdqTg2liTwZLcBvZ3PDlAH0q/NCiNhY5bn5BGtgTRc14nC1gBaUHV0mGli7/MeKBcjpEefz8RWQcacbxmUx/2RRmEYgPldkMC8fCTa0YyIKu9vG8zpNDxey75u2T0Y94gXsH7j0W8NsoWvE56LmJdJHlw5i1BGKIP5rrmH3J71iGMuZOLN2k8BSBuZEr38w38eIe50rZOZ2fPQprKnNyxTaPPGDxJRfq+VCI1F16Z5SJuA8O2d6gbL2f72XosKWsFSk+wEuskaG2N1zXylL76FeSkvwj7lqDM7i5agtV3wUIeNWCRaBMFzQ8lcgQVczbWxNS/ATgnx55VfGmnwZhBz8itGzjpoYtlkJxNgivbezmpG8kAk4cfHpBoLhYq4LaJhTWMB7WPckFN+GX7YGoEt5AVmIUyrBdCBfQI5IXbqMHkqi9vcDFLeDcXRci6HrSeUZcP/dyPhW3BLZBKYvxKPw5nQn82XSjq/vpbbuzlR5agW0YvItgY4Ft1lJPhR29eXUAP+VKpwPqfoARGS2Ru/ClNu9ph/Hgn1ldBxJSaPxT9NWS4FqW3TuFHQNZfguWZ+QwL4A35lX+5p9+S7ApX55djUyAOZzl+cES3yyoG+wHLuA0tCN7ipI4sdwtxVUpGwjcxV/GzuznzByWEIrRiVcVyCKdPb7LGN/plg0RyvdB+Q+b19eQh7OlEAPzqLtpvYG29shV/Q/p1zahp+OHnI0w0/uhB34WIwsNq7+7gKl9kHLF5wHYCtAnjAPEauZMa0u9clmmDOCmpTULQGyGkiwT+07/hdBLZ+wExzKkUzBDznN7FKGsbAmxD4/8W/7bG32uB9l/u3lVWsSCDiZdXtn6PlTKBBlwhFdXK8tY4QLfwteADDhVO8JVR9wwfY7P9KM0/MXrFlHgt+s/YChFbVQ6FlIAF5g+OnW3Kj2DNlULKpodf92kTOEMGMUIWOxBjw2vxSvfqz8JLQ62ASVG7/h+kBpCCgsvcfZ8Xa60+PM6mEy7XPtP+rae4V3rx27tSzO/KvoZJYa6LDMWMwWbMeZXNa6LQIuGbVewrwsfdu2AEu0EM87ilcJS/FVYH6U4fXXvrHZMSAB1lYb+NyxDzZ8YJS0ZKipPC1GDTrBDgo+VSZLgmetNzEVHyhjIv3+ki060aZppTLqbMcLnQUvckE6glJZh7qcfactiVaIzLOCijyjepTlHD41ys=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Yields a short value from a single-line literal; the call is split over two source lines
     * only for layout, and the split has no effect on the arguments.
     */
    public static String decryptString8() {
        return StringCipher
                .decrypt("XfviEivIfrWjwORHTHAsDg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its first characters with decryptString109's literal but the two differ after that,
     * so they are separate values despite the similar start.
     */
    public static String decryptString9() {
        return StringCipher
                .decrypt("c35nnK34+xpQtK7X4WtNKTOcu8FC0ePo", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Like every accessor here, it returns a freshly produced string on each call, so callers
     * comparing results across calls should use equals rather than ==.
     */
    public static String decryptString10() {
        return StringCipher
                .decrypt("OVlQ88ryhUqVS5uCaKeIlQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; the result depends only on the literal, key string and salt bytes passed
     * here plus whatever StringCipher does with them.
     */
    public static String decryptString11() {
        return StringCipher
                .decrypt("7LbHawzVLaBHQcrVBJBB1hJ87R3wEmu3vRtZ0tRRiez4ZNLsjF1RE23sxRtjfvs6yOqSftsLKqc=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * The method name is the only handle callers have on this value, so renaming or renumbering it
     * breaks every caller that refers to it.
     */
    public static String decryptString12() {
        return StringCipher
                .decrypt("IALrC+EBZiN93dtErdOQXA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal begins with the same characters as those of decryptString25, decryptString40 and
     * decryptString53; check the full literal before treating any of them as interchangeable.
     */
    public static String decryptString13() {
        return StringCipher
                .decrypt("85EU7ULsNUHdzhiCA/Bg2h2Xcbb5BTq/SDkfAeIf7YY=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString28's literal; the two are distinct inputs
     * and must be edited independently.
     */
    public static String decryptString14() {
        return StringCipher
                .decrypt("TDC4dpXtNQ3XBIaqC3A3YYywludsvZ4G8B61le6Jg47xSrL72Omm4w==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Moving this value to a new key would need its literal re-encrypted with that key while the
     * salt stays the same, since decrypt receives both together.
     */
    public static String decryptString15() {
        return StringCipher
                .decrypt("H/rlBu8ZVWXwFUlXQicBE5juaQuaN5XbxgffAALQC/W2vP29Tq5Sgg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; decrypting it on each call still repeats the full StringCipher work, so hot
     * paths should keep the result in a local variable.
     */
    public static String decryptString16() {
        return StringCipher
                .decrypt("4rExy8VNXm2L7oH+M3xCBQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Another long literal starting like decryptString1's; only the later characters tell these
     * inputs apart.
     */
    public static String decryptString17() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOBkt28Ym/vNKWbo7zwPGqR0vQ1smc82UD4tEWzvpkc/rT/IjJ01yEW3hhbmsVw/e64wiC4pDGQQk+sn50WbG6+sN++Vd07kyYCTsOygKNwMyI3Zjc+Co2npoxSrzG05XtJ/41kTYg+s1hs4uUWUZ/EuCU/r5kFBMA00XazoegE97l75qM72x0/NZZpF6jLtbE3xRJFsUNTJtydl6q5XtLCeqqmJsTC7OVJZv8cc2ZkwUKtr+HQurwoBYboqtzCIMNOC3clanM6B3X2F5BeuAo4hCDrQXYjoqteHHp3aIvV+O+nBQhERtZLxq0Ge9h864ZOEEz+XGZHDmzOQaYXiy7GiZMRZN6nh0U/LoQ7nex4y5ChDoUBSsNXWM7tCXdsXEXzyEq5XghgkPEoCIQ0g9jkK/yeH4gllgYa8Lcw3NDzjx6+wlRME/NCqBlxtfFJzkekUVIU8K4xR3m+uldAI5M9ytNDq/FamlfJovPRQtV6UH9K6b9rWr1rd9mt8IAY0NqkGx1CN+5ZjQsekGMXW2BzizhsuIUQHYcUYQ7P06/ouk5c+286TdOJQp2LXEHART65gLGU9ZUjny22w3ImIh3ghDIpro/x4Lebn7sGWVERAS79xTw991QcIlR1H48l+KW/g4ZqSEvKxHNp+VltGOme7EU3wmQduO6/pVzJY87PqnE/3+aQDqjs4DSMIuI2JEpTWyaMD0ga8TnbKxlwoS7fPd+8bHiFgaZYpmTKJYiWzKJIrBOAXkLoTbks2cQy5YxQXL8Afj56Qmzhzzb4lJ00CiViIq4ZjH9+a5CJLt8+pheNvXoIG1nExDOrhyTLIyoIwGocehrbm40BwEYmCNpLC44RFuOpoyplxSvhPj1iG7vzxFkvnC68fdZbbnyBBJtmEnoNNrRZIUKR/FXlqUzZ+Ux0YHarKi8t8gdw4pOe6kpeI+du6GVNI85gv4kfz/lWzbieUNTDgtFX5ckwush+8vx2BkO3JqLmBbE/fiedr3qajMsLbqjPBKuXNkodXIjvzYYadqvi+8NpdgDtQ2JwbwbSVwProaPzSpoLig02snUPESjOSKUa2MXbFDEDX7ZgUxPDWRM2VilVOc/4lOPZ0b9bcWePu4xs/bH4nVzlBH4GjP5OTPwZxi2riCd6vXPJCV303sCoannm3gBZKGAB1BuXo9pOLRhwtU7X+plP1hf/VwmVen7YRe1isiFjUWb/T1uxFGKiVWxOrozkvPSMI4atdvi0J2w+7luQQTsaoaH9dJtvOYe0vYrzzSn58inu6Bpfn5hUZNkpD+Z7otl8p308WNuReRltsSgxrLatfA0p7TbgNbIq49Zet4Os4CEofBvpnEmNMP0f6o0zfJhG/wW0i2j2LAS35xv/b74SWgd0MWljm7G5xlwzOUZqVxPjzcRnGY1uU6h2g2FyJ9WQtePH/GDh5BZgvBzy2lZj3IVN9s4BvohnsRots14QxAX6Wc5S5VdUKzsSWzKHhsXmrOQuIj/JrDdiKA2bloi1aQMS6vtOqpK7EYqO1VmsNP050RXGAtdAKI=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal shares a long opening run with decryptString23's; keep both intact when copying,
     * as a cut at the shared run would yield a different and undecryptable input.
     */
    public static String decryptString18() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mObA781WZQQnf6NJzYUv5976JwGcYijSYomr8f46AMotD9rrn5TP7g4VoNM40Yys5B3idKSrW5d8JV32xSOBcgH+/F0nJ6HLuFmYmHBr4k5H3VbXy5S08mB6NNvboJSnH2yvFzF9xIBxsoabDCTyk6+d6dMsuYGW7LcHleKmsCnhgw5Zw55N/uQTQgMeB7IuPVt8FJjGX4eZ24XeySAG7u2jewJTIPJGEeFuyhVQEJCunB8sZKyt+1C3pkuU0df8JylvBHev9Zx3EckV6QMuFbe/F/JoQN9wQ0jzlexzLx5knk2pRIBYbH71q7VN9TRgpwOp+XWRJkpxHq4G215v0b9kLxWzUVy6B9VvdJVhBE877V3kLIOp+LCzKzpyM1b7LAIDsrDT2bXrCjb9kce5wzhOaFcPkht9GWY5E1mQrl/upbAk2HF8ep9U3Vwzmeeqbv5lEzsDm1T0p7TMRSMDxf5DVX0PSkHay8QiI0afCGQxip5iKzvRHjOIQnmit/7dc8YvDRY7hCHqiPfcHjr2ZJ4e70PDuvKZgABGn0CHsfkcspyJSkrWP1DSqsza6c/8hRDZbbuG9ccPGo7vqVhLM7uw==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * One of the longest inputs; it starts like decryptString1's and diverges further on, and it
     * is written on the same line as the call rather than split, which changes nothing about the
     * arguments.
     */
    public static String decryptString19() {
        // Ciphertext, key string and salt bytes are passed in that order, exactly as in the other
        // accessors, so this method depends on the same key and salt pair as every sibling.
        return StringCipher.decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5XR70gKNDPmQD0IkG+0Aq0fGnCF9sBONhix66I6NXSpss8/lCgEBba4s75kXaUc9jol5pb8LxUKrmno2pTP/gLAn9QcOEyy62cerg2GtP6w0gnPr9PK4SZP69irNxnChFLt2iYlpf92eEZsOB2vE9axud4UZSkLqui3G+U5XHLfpLLZCYYK9XMJbxNM5EQlXmL0VjyD930kPk7Yn7UADBUZMFU6iNvZenB8OJb/lsqeirM0997FwtJx/+DXTNV9c/RZMmiiFVS53olZLIBfYINNsn1nop1kIHMdJ7sim78t8mfDcl/QWh2cS5jHLmSvXdHCKBs7lE8GXP4oyQ7U7bR31eK/x3X2plLlJzBpKax+dLETdS4xG3K01TWtTd1bmpYNa7Nfm/AN9yaBGfwpzAbu6MEKwMhcmjsDgd2whFQsdPPtFbqcSHoT7qEQIu/iWxfE8FpinmzMDNV8LeKOcWDrysGb1gUcd8HqASUKph5vJaE3KoYTa2V0kw7P1vmn7gqXSwc5Ua4C2oE58kpVL7oPO5wI6Z7cJmsOzYX/+td8ma3jgvrg8v0SrxUIJmdxaSvvuteFM8d673cOtgeeUsC284nOJY+2a4KcbbkWdzmEiq6Y0keUEar2ORcBtlW+HN2B+pZwtnicE/7qI2wQ6ByZLlpAn3ztMBorwKIhh6x3KTEnXoe0khNiSIsAhlVTwzfGzLjbsF9oC/wiZGPPrpQrZ32NtxHUFRqkpp+ZZjS2pwRZibNP/JEoULhbdNdorzRaelRqcFYmGUzEggduch/c0Y7O+bNVlSTSkHm95oTHeTa/2o7wZIz6ucA8yQhj/vQvKZeZCZiT7rmCDCe/ev2ypo23BhfEwvj3hlNMVeIN2HC3rh8SAByk+SX4yAboKGn9yGkMcR0hfnZ5oQ60uWOJktaGb/qntKHj5TqlHTQ+6raY/JSnPIGxJMnnPvzCJ4mpTe0sqI7cn1nbt8xRLqEY0AFaIX86MLfNGILYoeerDrkwCYOFhwn3Mb5COVgCS25Ay2oAGxZm9WiF8qHkUd5nDD9oNv4kufZyTZUIhAnyNdu4V+YAWG3YS/hxA1bvYQpVWDO0SQRa5eCTYKZNWXFIAcEN9bmTdL993CY/Nd4FRzrQGcqKpwOZ95c/vKWZoqr78AwtsiovvjvltBBEpbNHWC5x8R6Ct2s7NKAkvo6XM+QJNlTc8v9LA7mvpb9G7+bLJ4a4HCApa0ynFKd8Ow7d4CZ8XEVCdK3Dk7zLV/r5Cbw7N3rxu088JMUjdMiWi+wvuSUnzhMBV4KUyL0fPu43t/Q6V1sREoIIxkHnUtkTo8k6L5iGm5RNfZ7nd98egIeGdGcTAKoN/RDBddyFdc45ih4YfTiQ5g+Ur3Qgo3cqbRlgyJo2QnEWWa54SiBlokOyqo4l9Wz8vvtm6L6DJq0vaZiDL1kNxiVD+5WTdgwd2aV/6PlLaNn3oQTU/2bjYVKr7YnwMWsD2rKebnZmO7z40jMR4uvNkdy2wWOAfX1FDW7OzCxhk1OWtnrFs9qO1zzTs6j24IoeMysZMGUtYU/1ONKPTB2bv38cvLTAwFFu/hNL+/2DYsbdjQWpdb5B6uHgbMpaAm1emM/hSLiiuBONX5xdXZKb0OklgMZO8e2SZX6g+sd4q5IZfaRVryAZ6dIzNEhicqwWCuLNduDUBvUp6S3clCjlLWoUw/QIIDlqSdH3Hvj/3EGf2LSQal21CxEC8fSNCT2fJjtNgOt/BvBCWX54EyXTD3o6cLBhdvBiHiaOskfbV1VS4mvKvbQaOo7F7hmyXImojkC01MJc8faUib0d2RTWa03voElf4DzUBwwXbgzShJlCxiN/XuehgKPe+9RR4PG0q/rADy9gX+BaIpEooviGLwzE1z69yQQUaMIIKzaw5ZNP47c/uEJzcb9pijHTd5WIDAF4y12uoAnpUjevhT8K/F8ukPoYbZ97M547mhFAhNRXtG/Cj4zLESETxwQgoX+R4pmafiQOTFo4/w6cAJi+vau6oDPTCzKjwUafV2BXjDD/RyFnOIZPnksrAXSFcDJEGkSgdyG0eR/q0LNrTvh8eq9ybRxRsio9wSusvlLhCmmTV1HlGU3ki6t8R/INrtAcR+UFRHQkdI3APXLXSjGgHrLo+sgjPkLAd9avBe2/9OY9MtKFbqLCNGJGeKhFLalUXVCDUMzYszy6cDNbc26rmvO4B3323bxMaQ9G6OYGXN7RAxGwdTrDwvZZoV9JRfGSZ727MuAFQl04VTpUdgGCUP2a3Iscevn2gP3nTvipOAZoOb55MHah/8AgA5lZVTJ4NFsdclz9FPyTriatOI3QOmdk6tGbHYfSpZDu+0tITz7MDnNFpE81oitKewgHrAW99iS50ds1ScTUP6LxDIHkxdOc0gqcRKuym2Bnbv8+5Sant3+cXrJx3GcM+1nPOcW2pVkgc8u2C3xLD5OybTgiGaFwAbo4NRcd/Q318uIqrV8S3+RhPT2nqoeUFOuxMlPOTvOTXOLjjNPTIw2bFkcOtQIrVNj5iaCUOoHZPpnIx8RIhwLaAZkO0ttPCDTe645m+7szyXMBGNa28cP+L+hZf4kmkI/HAISaeZVDsId2MDEgsvZfCUs1V0+NyrQNcLRbbB8kWCH5xsRN4uNXfgwy4EAHoGgxCfZVYsd+hsHvfT42PuEY90s8sW1TI5Svn0FsghGf3ZuUcU9p7NZG1IYFP1okAFnbowg1AXu6jYIZqzqgRcudWVPimpe354sVEjLeM/WTKOOpt7COfRuK9PifRfw9JKoU4h/MigK+/5YJGidr1NMpoTyAp5SLzH6LC6GQ10RHm9tvi9BF5sHeqmJhBwsrP7Mx7puvRxB/YngISepuhBWS8t1E9OFZSl5/L12wAsGHz9uoV41mNl1TZuNqQ4b6zkAguaQdidTKH41/kjZgs/uihX7XDNTw4rUEzqmBmOMv+HnxqHJwuaq898ET11Myc0Z1XgyIsmNLZh+HjH4PAwqRxcywvocB7xMCoaLm4tBMioBz2wFWIGl3bmLjv7oJEfXkCswGx/aCRGx9u3Jclvj4j4ETUXX4IrYHGPDJqlm3ioLt83uemvd4kMWHZMZts3fQlQdh7PoS3I/D2vGlI5b9cO6wzJ1NhnSdbbUujFfpbG61QbzbSZFN+prd4ywC+sgt7+rRrYjoKmydbuLCYNSw4HwmwMBMYaolxVPChnGhUNGCEBC7FhPJNTJOYqTrrCD6aR7dYrY8Gm9/AWIhElE1219zlKoUSVaH4xjZvWaaoks7tH2mCIMCVlmEg6LU2xxfl9eBeJg7JauFStTpj/JNRWGETMWYQhVnwH0GwEP4nSH+0JhXQey30If2xomDq02rm1dyeMbTooUNHdbFgxvBNKXllpCh0YO8ajmkellTWX8LsFWG2hexGO9Bx5W6LJIxE/ia4ymMr/r6lRtBEPZNosadOWCLsd8ozpz3R97pMgnpKA7WnZXayUtpTFQnSZ2TUuZfpvCFMTUkutLoiehRivuvearB7hCkgTua0JOWV7+/Nd6o/icyiqKbLT0I/fUwl+4ZGP0tGibw+vXt4gyciRmB4G221O9bIMyxN3VX6LVR3uT+ItgvHbZOaKBJy6Wf9QTfLQbYDyTWZ05KWuNYuQXvkQVrXYWRkD8aob/2GxLx4vWFd0bA7z0uht2mAl1j48U6or2cidurPb6IX/iPwGLgSbqk5+mjl/NY5/NMBa06k+KgcEPAlte7MOsAYlcQyOn+CQfewPf4GRALC7DjpGar6aLU4hyJd1hDJwers6TbS4Av/pf4sRGQv72YzfKzmCuIeXRQN6EUYw3e+yl6kP0NFylZkWE4XkEOgjevTFbMZiF0+dqAb0rcjD+/SQ6d+LXESDiphAsNYaLuWn9QK+VuJFg63Wtk14bXN7lwo0nCMSI+YK7xH8cdkOr87bs+3MF5pD/CQA0Kg+VXkKEDih2wP90IYwf2ycWeNZC52cdf18ufPLzoNbEf7qFU0LlpfpAywRljgLAOz4h9/K09/eubPhvlHN5LXI+jZWHdluGMiywel2taJlDaGTCk99b4LBSQOYYFNT+tnXjNVHei9NviCYQU6upsAkulo0FDHCk6twCmr4PrJS5XqSxrsJXWEUe2pFld6SXV692HS0VUFlihqb7v8tu37dkBymMqzUDfejpsRQWZc11L2u98mqrQJCCb6wh9xh7shPTmTkZA1w6h9fQUjtCThjDTSXb8YRa6iqQDqHfO9r9Oc1lUWYsJ7x6DAuEC1trGVWzHKTfIJDeb5w+kdbL7HQGnOHOoGMnLZVgBu/TvmRmI/qcS6cDkhfr3pjPr2/UUOaogz/xk9DSvDE+O+/va+kMgcUIm1jqi70cBFu99PjasP+RUK6lRnSx6pRV6x6JXnCRnCMKIOn90dURfwS7im3SbDxFbo01IfuM3rqEJxAwkrNKe9VoCrkExDM5AjtbKzWtiywcU3o+8ztyWhremdIKqpFf/xy0bCZoQfO10qPGzCqyibb5AvpCrfAmmTmZh0GcZiQAQO8iuOmDZRqKd9htKwsJvNiX7auOBe6SVu3O2JiNPFiUbBBRKiCuylxwmuv25UV7mt1GlJfk9ZiKKwoMV003dvgnoV3B57dpGpLckq7v+fJ0WTLrXnJosD1IJdqqZGKan42wLMNcAbPZiOHzSTy93iIeXPVQluYYsx08nqIvTdqYpWUt8iVJDhNKZk237ymWRvQMPkgtgFKtdfF59qVNLDhm6Dk/S6QZ8MGDE5T1TG718t13e6QNc5ZX57KEQc53+unZ2ejHTvc/IirVnKtQEIE6Q4RMA3x9KdprcsrSlpeSQsWVI6iYR8hgw4O4qaTw3RWezLCTGW78OjfblRssRSxhMGA9a7duois5YyvnKGP0vc7Z22sK8/10NImGyNmpE2zdHfVoPg7Cu33BKmJUqP77gUdFcVIdNORGmoW5wOb57vhMx7/3/WGP0Fpnd/zL1u26hP/USDC6q6d5ZYfTpVndhuwZpyPr2Jkcydu+HC0eDpc6zG+qC0r3FZoojIBkEgtRCvFK1lJc4ncOfJ9ptP9ZQvjE2sRpfCduhhwHcunk+WjnbWqhcZYrHEtGC6hkswgDFwUbQ8IMLF5aN3//tu6SH7bU6kuOJgE1dI9G7Iz50mbFeDIIyIT4O9df7VLeOcTUOKYRTEVqZ+J8jQ+u9dkU9968HnfivSB9fLM2MEEpsLQkgTXeyaPdPkL+xglH/euKT/qIaQiNl76l/czf5XbSdT6kJ4feRngBIOVj35epalE9h7PQIkensmNQKTXfqXRYj3MDHzQR1xqLNsMTeTzm4Ma/LQUE3N7J9XzlEMwrFKtu0rhRDVRefIwVUxxq5Rg24UoMob3L1T6MuL/8eCMAhgWiGfVy7byb7AVZDwCcUWY/9o=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts like those of decryptString38, decryptString43 and decryptString81;
     * compare past the shared start to tell them apart.
     */
    public static String decryptString20() {
        return StringCipher
                .decrypt("RTKP8Dz/nuKXMHwoER5LXm3rJqwzsRvGkAXAJOdiScdqrmjxBq6GYUvcf+aFkMRl", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the value it yields is governed by the same rule as all others: it must have
     * been encrypted with this key string and these salt bytes.
     */
    public static String decryptString21() {
        return StringCipher
                .decrypt("o6TRgNSp46+ZU22V1k//JA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long input beginning like decryptString1's; its size means each call does more decrypt work
     * than the short accessors, so reuse the returned value where possible.
     */
    public static String decryptString22() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOlTxsoh0LCACFhQdmGdZtQTi07F0/B8n3UEkr9Towz+adD2fSdAZ5DvBQf0hG8ANlt3v7SS/b6PbVdWjo8+o7d7+g+tAAg1zrbhoyXfT0uT9ixveExkUAtZlDu5V8bMwsu9QdAwEZ17y0O/L863SohQszUTxgjJRQTMOthzZ/qiizw/zHVJTd8tM/lQoXGK9skdHdd3YH2OGgn7TSkWIr41104w7YRzaP7fnRMB+mKISUV05MEm0VvlYtKRudnMCTOTVq71TlwlGGKbtxgQUnpTv23/h062RDqPLYnMQN1V+7Cqh7a1Qv7KnnGyF/f4arR+r3tBPH7dzaFyBgGhL5ujkEImfiQSXCJQ4gZftiqHLF1xUT0sPNJGVF8cJWw7WfNXWDIgcB0/Ibalmk31OMMOqotxKsWsiYwGNWXTr9/PNo7/SVR6BzNUER6yTz/np4mc0zWuURyJP4wi37lQ8wMj1dPKsbd+XOd67i58P9fexgdZ8J2EGW+U1jDNTI88bvtvuPdE7gQLB+hKjQdni86Fk78W9zpUNk9AWdSzZvjg0InFO36TzOVC/hrhcmGK0lEQphWvUOyvl8+mQ8oQAIvMImCQ/iozKqphNEp/YSNCBpf9UWeEZxS02dJjoyKBAtu2p/n82vvTSTf8Dq0sO8XLe7+Nz0iyPqOJ3ZqiZTxBrvl2RxGiUkka3wbRhCJCjdt36gkT1rMG5H8uFEuqJlkf+btWOlCaWJav4QKZ7zXqQmGCxctav/UH3B8qWeK3FXVfUIzaW0OpaEoqkm+1LsHG3tiZSQJZojQlVFsD4g7LrrqQ1Q+Q4NTThcGGqLGITt9onTAOV3ig8TyRTG7ag5xlRNnGDFR2HJSdEjX/47VJjhYnD20qoSXDoYc6V5kpi4xu0CqFQDzz0Yy+CJGokCf8s91GqaMfbbZ/2DAdSTza4AbZRjQe4l4yllfJH6QiIQ6iFQL4PPM3T/4snTCdMTkbg/07KpUGr3Lr6tjiJ3J9VHz0nNt4FfiFJJ3AfsyGipY4gyVN+R2Bmfu7LV/jqi/fk6rsPTDBsgjiys6aumRFht+reAifzRJkzMglgUgqvml40i4sDVdKtgWiKv7xtK7whvdirR8vCvwc7e+uekXAj3zA/jLkuq2z4MuBQu4adtZbFmcZgL57agkEkG97GRGDwOPC26kSEzGRTCT3i4/GlYFNCE0taZLIB5nnXcrfR0ZKcPwXCWBmggE4LJ/OCPDOepbTGu34KsDAcrnF5D7MxMrB3+ENLdc8FMRGufb6I6Ns4Y6EXWpbEZf/UA/fQRF134I3vrjE13WmwWCuWFqtNGQMB9i89hV6EAtb2xTHDS9HDgcI5Nvd2X+Z7L03cqk1ZyZJgbekRXomIDlRzVz1K/868NK0WNpVFKtMhtl4Fmkg/UEqHSGd7F1l8GLTds4V2LYxyivSW+gUisCljg/GQMf98tvlL75efOY2nXocl1kcd9fVVtd7UOFa1Y9xhHfyKehmGSi0YLzKitkpNICRq0C+C/X6YvJS4eOIRf3jTKX7ZzpwhV6l97LWQVet42lFXu49OrbRwDT4SA3He9sQB25Tv5dqRehm+SzjLfsqLahVYLk3f8Zg299TIZYtyppbn+tZ+rYdeU9pmAkl06VelJ9aTeVwc9DUQLfRW6oKUYdn33vK4fApkZ1djVx3Jv041vQM63TcER2xXf1mi5z/C7cdIQu4RYbw3OwBQAZRtVDa7Rtk17jUv3xLWIR17IUMp1aCHKCg/nw0eJ9vunmGMwd2rjIOTkPbpGx13V0tlktWpJ1qQJH1qheyYBr8zekyS7Z6uFLz3X05jsK+AjMqKHnmWAWbwP/SQAu0lJcE1FBp/dbMN6hLdyBdFWLGfClo9RtdMV6VAIaRp972hfnSm7jDP72UqzDD26nlciRldYX+VXDpZzvLNPIon2Ekexxk6H78VoQ5/LLQCeM812Ezw0hfl/Vc5li7xQ7w7JgCDYnLnRmV1A71t2p8Fmdy9EKVDPfDdDqZfC6E9CWefnsZOnZUq2rmlQTTtoXq5cKGwT/HEf28xKbjofuc5yjkOsSfxCpdG+7k2DX3u2MoaB+Kuvl/asWNe6qxws2FPsjsIqPaQtL4PZj5Pg+HQGVh3HwsRgg3zyY8g9Zqlk+q2XOMNDjzgkh3iA8CBqTQiXaxq8uaYrcVwVkJQ2tpCmZw8PiatX3yR/MqF30celNKR8sU20CkNjdQpgXcT6RKe+c8wII8uJRB2GB/JPTt1T3rkDGL4u7KsZ9jAHEVIj0wOgYcQgtAYfHHjj1cJ2jx1Ojmn8wJx7v7nMbI2Gxo0gLQDO7ElWBb3eMMcINTahRByZ0oSMl+ZLJP96F/6III/db6CZaTjfUfn7hxooEM/RxZQuiPfzHXrckEy6smwGj8m76uzAtiydrpZTa6y2evqiloh9Rm2HqcHKqs21rF4jgXTJEEXWVQaMEx4Blw9G0iQzz2I39iO6upl8jRmsnACjzrAt4+Z+bfV57HUI6fQgGLhQgfhB937f1P5C/b6J/kCpVNFbhpTG3Sfs6vjB0sRUNVuNqZr/Yb60uQn86ozZCuuMcRp2IEdnlCAgdyulZgdPe8AYpeI1wqfvInJzGMfK5JpZZaA7VjuRGgXKaqNotytV6ORYw10/HkfacRKVfOR42x4CxNR+67qERptZTKXbyfoaVFV6JpcVrSG8QIidG7kM8N4Z4DIzwkVOkx2EJqUGJZ9CvOnyahR9K3PmhCfZ2SGDIj7FVg6beo47vW8JbauDryEbziLU8J+S8v41n5JGlvmumPFnXC6aWtmS3QM9URIbDl75X3sS4HTDqI9+OPCBRPR1hH9O9ji8KshPGgPGrEfN8rtE85Ew2Pj00yS6zmWePC81sm3GtDtffY50kSSQ82O6v7OsQMGGI2mKsO9WioI7wjiGP2uXrwSyTf0F/XHnSroS4I5PgtRksvcYQwAQxpHRYccY2/AYWmSuYPQzDW97SgUkMA4IH9BR6cg1NL/30dIkhozyvRqJWbrtoEtG/87FZDKCGyWt1Sx/d531pneoHbpal22wf63+w3DPQDN74LnjYgFHmQl0Ivwsm9ROSDohDi4NbvInNQq2+qMpmZ18ANPucgKEsWIONRumLabc6tXr7L5d6wnd7T4QCBR8+L2vNXQZlnNA1ZLqN4X+c3Xqv8kP2OG5qf/78eTVO4d3eHPVLZgd+b5221tU496Dm9WE32R625NRX+2+Z/9UiR6TeRmLF3LBhOOV1p08Yr+S9dSeMpCGgmKZPsoABeem0xcTqqTPAZOSyABW7yRnIQyQME9P/QGSDFcQU4t0bYA7Zh5ZJQV1U0UETT6KD8hJuXvfH1YO2tAfhQOiH4TFChntmUHj6galTGuqzuQ2wIO+CKKmMlj2ASudkv5feOETqud06fjFXxt67gFsW6h2bjJ7f2hy8PUXSrd5V8UghZDsJlTIIlLchNC8D9c2jajCjB0v+Im849t0T9hwd6n2b6zBoaaug/a5dAD8K9yNspp8J3nsFgZXjZXu7fNHJ+LhU4OYl3YC29xP5eQxi/3xabb2JeE9obnpVlvX8rT4j7txYx/SFR/eCnjHQvgtJ/1sj7l9Ubkw+0CJi4xdu7Hf37MxWtzMeQnb5zwcGADOPuHT6UehaiV086ahP63a4wUBdt3vr1Wz3xNkc89ufYvpISVXM17mlKuQPRaAdHQwyBzO4wogFy6d/JwPzj122uikmrQcqsOclDVfdiV+Ed9hlRUFHsqEdQcy2DohmNlkOg+7579Ae1dkX6OqXmSOrt6NLHdRdZpQMYSxTpbtdf3nBqCUV7cOeIKNdLNG69e7bjpG69ztj20BLKcprZyn8G8IoVhFB5bvggBlI757nW/hoeajTKxrgLffvXKSmwzWGGvxZwtAOjJrS8hafNKn6tBioNalBE/HRt9TQcaJui+qgaLsuRB8byn0TIepYdcgNm4R/olqcOOYblUGQN9sMJmlqA48OjnOZYk+ggyNTZEd1xnE+FFu1YtMC+A8VUhvBaDxIQSN9EndYYyuQEI/DJ8BvwkUQBDvnOedGA8QigZeWssNiq4NlscJ0C5WWOLfDieJ6Z0o28K7NgjQkuYZyN8S+R8IJL07LPir7QHz7QZJ8k4KcWxSjUTTy8LHd6aeJ4gBg2rrWfQnqecTk1Tl5CebYdBAscCnM5N1AVpa2oeKL3JOFe0zZKnbST52K+ZJb+1QHEm4lMa0Sb/85WZyBuFAri20/zijgARTu0vpqQKoB5/IhgJsEsWCqJV5t+h8IHctV0Nop3mvMinioqCcMCIgEaWnKhKoLxYVJ3DU6aMBADEjAm4go+IWyS6vFT+wDmF5hNlOTOxe9MmKtQAtoQUB7LnT1v1xzToWP4lXmQAR4CZgST2+ha6pavwBqyId3sdrP8oYvPWCWg3zGLMwwo0pna+ofOWIGSaTsOncRpZiydgDf0937Bh6iaXhiWYI/BZDjI7UfG4nWyB2FQPotCrxsSZvpTrVYceRYuFJ3tE4Yj6rzqz5aPW4acH2kqhzLuEhJji16wxutl5NURMBKraRuRAb6wMAdySieXiiP6rqELVgHsU+/jnKt31RWBFKdwiuaYmkRCD9Hf7QSeNO26Sq+NMLJ1S3BmGVoMr0LqSdtD/9v5bC2GqE5klcyn5fj3bIVqw6a/mFnhhDegtxX+GedcTYA+SUu5cFUROn5H5HOfhs1i2lIsUEBC4+CcBAmy1DH1MV8YwyJTFFtPNOuV8U1WozPPON4G9cmI3yQOYpLNWUXQ5n7+p1wtM73HOf22XjftbOBSed8jsC8Nh/wiUkQifRn5kvgOI+0/a2vItrLLvfeSfJ1HipM11Qx4c5olc9xAWlRPbLIH/6jfZvQRkbG/LfDVqFiYqHijAIWj0jJkBvtUeEFoMRvSj3fFYNJ/DUxHx4a27ibkxYC1XZXweFEnDkAOHhVgm3LYWPTwfXV68=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString18's literal; the two diverge later and
     * yield separate values.
     */
    public static String decryptString23() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mObA781WZQQnf6NJzYUv5976JwGcYijSYoIAggZGvo9lz7BaZVlUmPiNTTHhyEQH3m9H0PU2CEkD6D3STyz0BvwYqyINjnaYsBJm9mYFgilEYmQykhCyVkt/WI3mhtfj2P3kksJlYF7nOaJr0PR3i6TE9AwZmyg+tnju8Zlpwzui7K4TI1Gx7UVWnYeOcH+6DtSPagsX2PnHW6l7gLu+QpIHGcX2magajoKIVh7evCYnuiG9STdWLHWihTaeq/Lex1F1mtS2O1akDWlM3U7MWbcpgJfIYPNpuFg+kWTDehcmu6uKr/BFlBj7NLdVa/GqpSnzyLmD29hbkPiIUiV+JK7rDxmtqZ3EBNdNJhu2qZ4CTcucNwjdQr6dHm+vuRHsJLesRZqLra8A5oQAf5JmTA77MsB9/Ekurx5T54RuzJnhwLL9sW/0exJw==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts like those of decryptString76 and decryptString96; editing one leaves the
     * others untouched because each method holds its own copy.
     */
    public static String decryptString24() {
        return StringCipher
                .decrypt("DwE+tOjNC/7WnVAXX6qYZQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString13's literal; the match is only in the leading characters, so both
     * stay separate inputs.
     */
    public static String decryptString25() {
        return StringCipher
                .decrypt("85EU7ULsNUFf9GIVKd7mEtkIOt0KrVc4wAAbd+FI1bY+0gGd+H/f3Q==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * A single literal with the shared key and salt; decrypt output goes straight back to the
     * caller with no trimming or other change here.
     */
    public static String decryptString26() {
        return StringCipher
                .decrypt("5al+sS3xmiGfeO+rDYWFW/Wc7zUXSZHTSGbgbyJ8bFSdwBPEpQDFv2Z9BjmanSxbU3yRkaqyxNe72pi8Dj6dkTOCW9pJWGKL", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Medium literal; any failure inside StringCipher for this input surfaces at the caller, as
     * nothing here catches exceptions.
     */
    public static String decryptString27() {
        return StringCipher
                .decrypt("F28zgpAVgOiUEaav0bo8+o/M82WJIZ7kE7CF0OZOcrZnl2iaTD+NvxGwCY6dTKCtF0Ot1oxonXMjBQLx4FoZYQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its leading characters with decryptString14's literal and no more; treat them as two
     * independent values.
     */
    public static String decryptString28() {
        return StringCipher
                .decrypt("TDC4dpXtNQ1y4K8OKVdhzHq85Vgf0GiYmcWva9rWhgxYGYAJpfqRmg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal begins like those of decryptString77 and decryptString93; verify the full string
     * when searching for one of these three.
     */
    public static String decryptString29() {
        return StringCipher
                .decrypt("45akW5JrzSjjxi9b1rj+t9DTF1p8MIFE3C+/LDDenSc=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short input; because the salt array is rebuilt here on every call, concurrent callers never
     * share a salt array created by this method.
     */
    public static String decryptString30() {
        return StringCipher
                .decrypt("lONfj1G5w56/J0QqaeWpeQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal begins like those of decryptString52, decryptString66 and decryptString89, so it
     * belongs with them only by its opening characters.
     */
    public static String decryptString31() {
        return StringCipher
                .decrypt("Z0ginUkP0iJ7ear2dymAwBVgzg03cHsgHnWoIUPQ+dkS1X3Y8CFwSQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the class has no fields, so calls from different threads do not interfere
     * through anything held in this class.
     */
    public static String decryptString32() {
        return StringCipher
                .decrypt("OullyXMy0lyLc9MuaUTObg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short input decrypted on demand; no result is stored, so calling it again repeats the
     * decryption.
     */
    public static String decryptString33() {
        return StringCipher
                .decrypt("GTBZXLeOp+e3o4tWn3INDw==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; changing the key string for this method alone would require a matching
     * re-encrypted literal here and would make it differ from every sibling.
     */
    public static String decryptString34() {
        return StringCipher
                .decrypt("hSI3qx+GjHU9Uy7yABlvqQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts like those of decryptString78 and decryptString86; compare whole literals
     * before merging or replacing any of them.
     */
    public static String decryptString35() {
        return StringCipher
                .decrypt("GRm8p1byt+AaIWBqqyK5b/gs99IaAxY5I3B+1uf2Bqy7MA40SkBTuC7dKwc4VqQM", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like the literals of decryptString41, decryptString95 and decryptString118; each is a
     * separate value despite the shared start.
     */
    public static String decryptString36() {
        return StringCipher
                .decrypt("j/emE5/1Z61S290JFDN3vqtA94QZb8jngzVRgDGRMjbPf6fxXfVfMQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * One of the shortest literals here; even so, the call passes the same key and salt as the
     * long accessors, so the same re-encryption rule applies.
     */
    public static String decryptString37() {
        return StringCipher
                .decrypt("XbI665Vfxlw=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal shares a long start with decryptString81's and a shorter one with
     * decryptString20's; only the later characters distinguish them.
     */
    public static String decryptString38() {
        return StringCipher
                .decrypt("RTKP8Dz/nuKXMHwoER5LXm3rJqwzsRvGkAXAJOdiScfvxJaXpkEAnMvM2KmTAiu2", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal with no other accessor sharing its start; the value is reached only
     * through this method name.
     */
    public static String decryptString39() {
        return StringCipher
                .decrypt("GryA+u/nrIShw2X2DPSIxFgsZiB852j+", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString13's literal; keep the two methods separate because their remaining
     * characters differ.
     */
    public static String decryptString40() {
        return StringCipher
                .decrypt("85EU7ULsNUFFkR0vDp2n7aS+6ZjsNcWdsK5e7LR5mrrjfoY3mSZWsA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares opening characters with decryptString36's literal; the tails differ, so these yield
     * different inputs to decrypt.
     */
    public static String decryptString41() {
        return StringCipher
                .decrypt("j/emE5/1Z61S290JFDN3vsX4d+XRFJapFR5DFtpXB1Y=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts like decryptString4's and decryptString74's; do not shorten or merge them
     * on the basis of the matching start.
     */
    public static String decryptString42() {
        return StringCipher
                .decrypt("2VNZQFFW0e7c+5kP8cuFr2y4mVxJzFCfyRVEO6c4Y9A62wTQaySvTg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Passes exactly the same literal, key and salt as decryptString63, so the two accessors hand
     * identical arguments to decrypt; changing one literal alone makes them diverge.
     */
    public static String decryptString43() {
        return StringCipher
                .decrypt("RTKP8Dz/nuKQyMburkP/+ULmGI8dpfVWDmVLydfK7DaAl5lF9Cy6QGTqOfN+TFeY", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer single literal, written with the key and salt on a continuation line purely for
     * layout.
     */
    public static String decryptString44() {
        return StringCipher
                .decrypt("75UYzSMSFWn5ibQM254cAoqm3sqh7XBIoe5SWERpegMh8WIAPNZin+NP+xIetRvLAqAo9vYY77juh5yCbfBdZDslVmIMMUMoqxw5NqAepixCAO6pYuuL60D7+PvgQNzOeXhqd5rTQ9TRxZQ3XXEgZG4yLXtc/+2CsXltNa3pOfiM0s2qK2oyQa18ZwEY46sq",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the string returned is whatever decrypt yields, with no default substituted
     * here if the result is empty or null.
     */
    public static String decryptString45() {
        return StringCipher
                .decrypt("iivfchzFk5t9WdBkxwNBsg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long input passed with the shared key and salt; callers needing it repeatedly should hold
     * the result, since each call re-decrypts.
     */
    public static String decryptString46() {
        return StringCipher
                .decrypt("4UQUmZ2obOx4VJ+JCPI/5ByvWeACAN0INqMQfoec5HdMIbskLb8s4PSbe/GMBxtBdF4tZ/VdfzC7qFxnJkiXNZPpEeHRtnjpR1LD+yt2XDGbvMagQahGwoIp+ciWrxGmnQk1LQQYZIVOE+330wN270WIfo0BIkkUwjGsQzB/Vep5+jxamgapBwVyFb5LMj9mqXmB/qdNqq0=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal with no other accessor sharing its opening characters.
     */
    public static String decryptString47() {
        return StringCipher
                .decrypt("CutvbKt/n5lCUiG1KH7S7om9fN6wxbSj3nYVicEPgKemvJQHsqLVXQQNQgyEHqsRGKkB3CCI0mWGVuAQdnIZ8tE6G7Ol2oaxcdvVUfuUhlkeQXJ/A/Kut7eqjf1BuIgkm0ZUhlHoTQo=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal; its split onto two source lines puts the key and salt on the second line
     * without altering any argument.
     */
    public static String decryptString48() {
        return StringCipher
                .decrypt("uJV3PVpYnEdDPRqVNxgk+hyFXPmhpOlBqCHBCT3k2FJPurzMNulhOLwJxqzNptJmGvBanGCw3ZGRa/L3+mlvN8+pyg4tlQu0plQUruH37DNPceoY7ndLbgHMmZvDjo7b",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; getBytes() runs on each call, so the salt bytes follow the default charset in
     * effect when the method runs.
     */
    public static String decryptString49() {
        return StringCipher
                .decrypt("CbeLMgdQnV2kkMqml5aXcg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal; any exception decrypt throws for it travels straight to the caller, as this
     * method has no try block.
     */
    public static String decryptString50() {
        return StringCipher
                .decrypt("GT+MAjd6t27QCOeXs+1hrZBG42Qt7C9arHfk5akprJVDO5/3tEJ+zagNZ7J/ObeSSdDzwpjOXo7LfNYjqeua8FnG7knd99E0Ggdx9XyLaqfQYNFY/021edG9gX1bWPIU7BY9JEyhcmPDIjuEyPAosA==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * One of the longer mid-sized inputs; callers referencing this value depend on the method name
     * staying as it is.
     */
    public static String decryptString51() {
        return StringCipher
                .decrypt("eo0XA9UuNzjArAX/qTBwzjiE+BbsQnaGPy1CO2dn5fjFq/1xhHEfIH2k65gU8X8BI2GnQxN6WlsEhqJB95itj/Igl4fYxPDkaFitPYvVk9Z7ty7MmP7HOr4C+Huqf6KDvk8tIOXgX/vcPRAkGm2yRGbW5VRcw+lLcTxo8Ew9OpogbiFX3hSYlxdN1jJzt9CcVMPPtepjo7w=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Passes exactly the same literal, key and salt as decryptString80, so both accessors give
     * decrypt identical arguments; re-encrypting one without the other makes them differ.
     */
    public static String decryptString52() {
        return StringCipher
                .decrypt("Z0ginUkP0iJ7ear2dymAwBVgzg03cHsgS2UP5BK9MGazJ/e6FxjoeQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString13's, decryptString25's and decryptString40's literals; the shared
     * start does not make them the same value.
     */
    public static String decryptString53() {
        return StringCipher
                .decrypt("85EU7ULsNUGj3KFTk9mggZlitRmaUsT2VGOUkHEOx+U=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal decrypted with the shared key and salt on every call, with the result
     * returned as-is.
     */
    public static String decryptString54() {
        return StringCipher
                .decrypt("Y8utO/wip2u/m4B0nmIWO9QELvuCeenJXs/kwZc2E7QQM1gZfZUt2w==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal split across lines for layout only; decrypt receives one unbroken string.
     */
    public static String decryptString55() {
        return StringCipher
                .decrypt("RImr1Iy4ie0+a+9P4yTRAxgZpqlrV84oVuocGtujLK8QWDmiAu/BDKQtc1S9i1xZ9HWd+1dIkaZOkhLCi6P6dw==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal begins like decryptString104's; the two continue differently and are separate
     * inputs.
     */
    public static String decryptString56() {
        return StringCipher
                .decrypt("WZb6zUYUweVVpIspIzq7th0u7Ez2PPyb9pSggmEqjgiopyA1PMkkK57pTR8YT80t7EmWP0jn9+OFgnvjhHX3vHJ3ioDBbbmmXKquY+Cj8XV/uhDpsvE6EVRf+AhXdDXc",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal with the shared key and salt; like every accessor, it stores nothing, so there
     * is no cached value to clear when the literal changes.
     */
    public static String decryptString57() {
        return StringCipher
                .decrypt("CcSEuiCkBCnDv7tcFh26D4KbPAKyZvU0YfqBxh24uiHSqoDaNzH5ec7ZGAnMeXvr5gsEkShsLLOV+lb0Lo8rnG90TLBMhD4Av4DwWCtE9UWlnUVRzsDYYCI3A7muPtW3d+y209iYYIbGm7NafIQOi7QL4TKpi+huVwngzmM20oY=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString100's literal; compare past the opening characters when editing
     * either.
     */
    public static String decryptString58() {
        return StringCipher
                .decrypt("5jXyaKpGCt+YkvRzRS2y9wDBrzp1baLMLkqH6rDxCOo56ELD+qpWsw2GQytl72IBLr6ERjcBK0TDU8XL0UKDE4H7rc0qpbxUd50gWwia344Vg3l0HgxPeYQmOZ+HlV6r",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; the method's only work is this single decrypt call, so its cost is
     * whatever StringCipher spends on this input.
     */
    public static String decryptString59() {
        return StringCipher
                .decrypt("wKFg55jbETivTM7feQA+/0julzgT5Er9bt4Lho1vf/WLxopTZr5uAQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal passed straight through; no processing happens before or after the call.
     */
    public static String decryptString60() {
        return StringCipher
                .decrypt("LzmFnK/0PTC2Vn5KzGvZozfpUpLaLyGOnLvWm4bWbmBQM1WBf13flw==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Its literal starts like decryptString69's; the endings differ, so they are not duplicates.
     */
    public static String decryptString61() {
        return StringCipher
                .decrypt("LY8dqtG1u6j1rMBuIX1W9w==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal with no sibling sharing its start; the value exists only behind this method
     * name.
     */
    public static String decryptString62() {
        return StringCipher
                .decrypt("dE7JhDKTFrbqf4K6fY9GZGvJZUvUBj0T", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Same literal, key and salt as decryptString43, so it passes identical arguments to decrypt;
     * edit both together to keep them matching.
     */
    public static String decryptString63() {
        return StringCipher
                .decrypt("RTKP8Dz/nuKQyMburkP/+ULmGI8dpfVWDmVLydfK7DaAl5lF9Cy6QGTqOfN+TFeY", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; as with the rest, a new call is needed to get the value again, because
     * nothing is kept between calls.
     */
    public static String decryptString64() {
        return StringCipher
                .decrypt("hbNxCZbIMS3VfsIcpFKU35/BjT8qFiCD", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString97's literal and diverges later; the two
     * stay distinct.
     */
    public static String decryptString65() {
        return StringCipher
                .decrypt("2VNZQFFW0e7c+5kP8cuFrygKQ6hNmGvhREngHlOtYLKI7p6PdMzakGL81TZjrGpR", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString66's and decryptString89's literals; its tail differs from both.
     */
    public static String decryptString66() {
        return StringCipher
                .decrypt("Z0ginUkP0iJ7ear2dymAwBVgzg03cHsghW4efxRK5LTjZigrl4L5CQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; returned text comes directly from decrypt with no trimming, case change or
     * check.
     */
    public static String decryptString67() {
        return StringCipher
                .decrypt("h2TJxKMsnDTG0rzTx3Vo4A==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal placed on its own source line; the key and salt follow on the next, a layout
     * choice only.
     */
    public static String decryptString68() {
        return StringCipher
                .decrypt("7fbF29C61s3///jo8eUrb9qXZRAQTCRmK/Lwke4jGGrw2ynOimVh4HyHX8z3IQrZg8I9GgxqepqiMAWju8CjORfWkajYerTJW6M5BrvfUZtbdBzEzWR/ae10Q8JwGEecf8SbqXKuRP1mRIxx4eEb6OqwIlgQOQub",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString61's literal; the rest differs, so these are two values.
     */
    public static String decryptString69() {
        return StringCipher
                .decrypt("LY8dqtG1u6iyIkMia4CeaA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; callers comparing this value with another should use equals, since each
     * call returns a newly produced string.
     */
    public static String decryptString70() {
        return StringCipher
                .decrypt("U2M2UmO1/cBJVKrT4aQ9pr/SBxzWLLvhTwxUGyJEFMY=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the fresh salt array from getBytes() ensures this call never sees bytes left
     * over from an earlier call.
     */
    public static String decryptString71() {
        return StringCipher
                .decrypt("YkfF4kc7PkoYv25Jo0FApw==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Very long input beginning like decryptString1's; each call runs decrypt over all of it, so
     * holding the result avoids repeated work.
     */
    public static String decryptString72() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5A/KNf03rddDc2w2NuIhVDWdp6o2xZbj9kNPBCSwpS5S4+ttZZKHEDMEJNZw+DJpLa7mBNPDAn8J1qic+nu1uA4P8n5vEwrZ0cdZjD9hW9t9p/hs8S12Mr8RpWzaAxtDkVBT3hZ0Qs/XcjrgQxItzq/+BryGe2LhmEKxP5D1OAz8BAK+iY2pC4Zwxc7RW6up1Ws4TTx8nQZuiedLsBxMe8t5LYAjD6eUN0vizEBQIL2fuVvjv2UfoblbIZydvnJAMMEJ/jVgNTF0XJnjrxSzx9P17ueLTuSmEkekQMuc7fKHVSa6Y3KJjBDCanYMTazDMoqZwtoh6Ens49xDEVXDTCGfoXXalCe6szAwcxPuUYG4vDkJWDCfVxo8F/uGUPTJdFhIThKeadyCbJGllAJPlnFmQZzJkMRYiv+nNCpT0Xv3D7/1H58uEapcm7REoMqJHEZr8enKv0pw1dvYG/HKITj9HYTMqRl2Vz7CuTpYPvxngKjWEEhv9jgWAFnWjFHR7DBzjrJ3G9v49/3ShQarDDVE2ZUK4Ks9d4qoeY83QR2sxsFrCbS3kCoyP8Jp2aY5IBpZlp7+r86dJp+revnk8IcNwkUsnCKoin8S08enCVPqto+Y3dB5TjGTMdLLhwlE4saa8E63BlIzSgFaMcuRKvfB4quBOcHRRkj0hW+9YVCy/20btfscRNQePFYOVK8ryDurdealD0id1PbydxiYukZbT9k5dyUBuW9fhLAHbgRhup/4UfvocNSEthw385dWYv8aVShk4U9T1E1q82RD3Bsp8CkWwjcQnCRwlUHdTXA6rqxGgDFnensrQOXBJG3Whoita5VmGrVzlp9ZrwwqNvGYSgdxK+H9FvRK/ZHyZhxR2wNh2UAL4RjpWshYz1z3Xzhx1RDwRK4227WB5nf9uTGXwqvuSannf8g+3aa1cVG9Jv0gDELNyrRFoeK8hqoAMEOVVZTseb9lvfdwjywuWIiCJ98bKAvRSq8vxgvI+6g5SF5qhVBPHHSFegmbCKUhZNgH3DZERSt2zbOC9yegactm9i2SQq/ADPuZcr9v3pp3BHbYfYUTBNl+et28Ed2QkjTUxmSvCvCfG2DPyVx3hQi18kNrCfaSnl4Ij+TNVcINcQm7nFjh9bnLPoFaRedy0mVxWaKwSuu0aktCANYpJjpMZH5sRIn0rnlusfeJYh3h4CqUeWipiPVkg8Qpw882amSn232ipWW5Lq8mrm3kpXFOD0cru6x+06472fGaUS2d10GgqVJQfe/vtDiJf+G632TT5a+P8oxQG1SsvgdLQCKpeoJwbMhCVldMoNaw4mw5rDLCBHWHZGZRIJH6DEGHOcZvABMIHWTJsshMmrjvxG/RiCYrNyOpBUSGSMlAkzQkiwMXirZ0sKShblDzxEz8nXNyudQQTdHC5KWWhli+X/OkjQUwdXRxEn2VGtjwtEX71ZGvBmeuftEMw53kmJxDzu/yw5Yjj+At43gscusOwrD7Xv5ykLg8dsjbfkcCpZ8Z3aI3fG7RgWEau8/f0Xaad7sBoY+rYFuFJjzAO2+5uILY8/ROunAkflTbdUFcJJGgKLk32+PkKqmikZbUChFjmlsJ2uAq3N0DYS+S2P94bFdPIyZTCXH/RXnE6NiKYt8xUwWboVbba+36CbZr1kt6C1RsmYyrETNq7M6/KQSwSZE3AWIEvBdSTAQZ94PqzsqaeCu+RHifL/yfga7hc20ZCJazUgOZeBF2HZkKsPCO4iwryLvQzYq2ORMKv07v1d2/sGXPCS3oHeXdZzDkLs3KPW8XoAdyn95ksK2Xb7drkAFfIAkzQmOMIXOOwjkqqjCfGTCPbL/NfEWejrvsvC8C2kJYP4bGHuus3dJKlNHvUmB1ry7/SurhXd1bPZTyrJHR7wdSNe0fxUs7fWdz/X6h/qpYvjdrnR562Zbvq5NtwjNN5iu1J/gejKtBtxXVau4T/K7F43+APAsybwrY2ezACHfrizl27qkeeeEA6oVoZugu/llhYspkqj9YuLwTSWPWG2peU7BxSlAdSABWLqNOOhG/T7w1wg6asuEL5wg8e+BNaIyw2V0H/zmC/SEnA7NPKdhErefWiiXeFTCYl6sk4YqR8cRzZ1pLOh01hgO6lhnvmHMr5P7Xm4QSo8WqpxR22ljr3cpao9Bz2gF7Wd5Kh98MhOgrr/3Cc5ZuwGazWW/MJTeBCM+zZt14yErtQ7ccT7zfTXcrlQaIxRXuW5kJ11iVzjADIt4pSgsh7dKfnGSUzQqtdMVqHoi1t85p6txILCML13yJMzIFBUvfTfJGzLW+88Ycl0JhNfsXxR1IbklBKXKeIsrcvvBDWuPB/ObFhz+c2JzZMGFHDGnnpB15QXKcAuA86RCL4vDNnkBAud+gj0IVLyQDo4wFn+lvCGEVYXQPX0jKWcu9qHqQr1R4UjR6NNZ1ju4X6OCmdjsO5/hBMVF3TJRxbVMBG/+TU4tDcQVzmuvy8TmYVHk1iW7TfsB6CQvSl1UYj62ClclpApAIcQyK2vrAe866oKt3pjo3hHerWBwVesJ2n3RRz/yvAU5PRhI6uDbNLhOEAHGgYq3XX+xJUjfzBPiygloq4ZG7gwE3iSxynQWFdVyHhM/t5T8kznoSjTgdXHawenNi2xEJh1lc++YP9DY2wuEClwr7pkdvA1DDoX+9bA4juHJphXRrJlA0CCzF+KbzjH3dvm2vEm+to15adiHyYx1OLFbescLfHcy0NKMcNXN52szITP02z6NJ1OZ+q2nQxfgjAKS28j4CBeksC/FGX95UFDmHD7WrBdbPu017U5vOUMJEgrTzqMtFKdnyTaYwGfsmFBw==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal with a start unique among the accessors here.
     */
    public static String decryptString73() {
        return StringCipher
                .decrypt("CS1RES/yrxy30fWxhBMw4xyRLSDBSQkXiD3l6n+2ZXc=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString4's and decryptString42's literals and
     * diverges after them.
     */
    public static String decryptString74() {
        return StringCipher
                .decrypt("2VNZQFFW0e7c+5kP8cuFr2y4mVxJzFCf8GcLbcVO2qmB4TOPEbJ+y7uXdthUX1+Y", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Among the largest inputs and starting like decryptString1's; the literal and the key and
     * salt are split over lines only for layout.
     */
    public static String decryptString75() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5IhHBBH2/vQ6C9oIlpqU0MbH/RNwX9R+jSz2+iSlYCAETZy86na7hp6Zl5woivfhIGOwbPr5GdknP1KgiazawK4OPELYusg4Tym3r/kRSNYZLDWX9sno08EtJjDrX5a/BkScSKvq9KxENmjA4ymiwLAKCLFWw2GFgKlp/Za8I/wWgajpdyPE8jgbABaNh/29YuUMfAIa/Xnv0/bXXW4QZfrEjaToej2J9iOYgXLJYKvQJnq3t3FmP+a0xtEOrNbdrFHfNnAYg3TcSqObpslHgVU4z9ZhxbiXsFlSzEqeD/nCuVDJrZZ4KOTl39i0BEq11bekZ32C2fwj6vu+nIjnRfHlwbQvqjOQsO9lqcml7rT6mwNlVWnfnqZILb1A1eZTgg+Jw0LK8l3PzmbFjIqsXVHmrnLprW26/KrZOS3EADGv+S08liJpsU1TZ+yNDQLfkVZ3hVait6wT038d/Tjqx+tRrX0OEEX6bJ8PA9Ob3dN7CBGTw0W58jpNLDqWJ0Tdg9Nl1mzSIw9ZxvqRhRE9G6Y4DcztZ5S5YCwULfCzJpNB8bZ26WXYXmEHqGBYGw76l1UowoX4Bq9g8IiDNL95s0AuGxnwDqbaDtG03etoF+7vZVIJSg2lYbw8fWc6rYHH9/EXNFnmd83t1lqRkYlv4+65RQ4V4O33/TLPZawCg011e6G2pvRWF2ZpWt43joX5aJ4+YqLVz/oYN5eR1Uii4sh2CdUeJWOE4GJgNgFn8Tpw2OAeE4Vqs5oOwXFJAj8OSQ/S9HN74gfJ+MIbtJA/UvXxuJ7jGs58WtSp5L2kFhXdLrut2xH7m28XZKAbCIwBqwZDQ23c1Kt3xLimCs/RuhiBYk7O+cj/FZp1aLKh2GYoCdEq2stugstXR90QLgE4xf/x0Mr4njHSYRrLYyaZ+8VScCDjv4Si4HoSRkFZ26jDT6daZOnymndzF/U7+ja/ZstZAHqIPw/SCKVqtzO9TQMImjtwXkgTYndQACYgZUs1UXrmZ4MlVbub5uH8SpdVVrL/Bvt3lklO4Sd7wpiv1X/4LJXrR3/icM8dDI31Tlj7mYtlym40/njSXd3ETuiNO39Kleseuojkp/kDYcYNMGuvTx8NmVtR/s4p6c8efXrhjh9ZL7igVVUghaaA1m9t4TR8hGV1fPYMcsZHO2BJvwBXk8+vP38ENzYHIkn37RXxuHFIe7K8bspRaCO3WledDQ9hkLe7oXG4qrAV1xNOt30H8FurARJ46c+JQ4Sjjd8CWyYsLDC/RGHNrawHUKhCP/0UQQDreWYvJ14hYHi/sj9U7K3O5EFGMikCoWNoNQMj0Hw4PkOLAFNYQN1REizHEtA9sAI2UJBg3hyRBSeb7N42WKK3WpJTfeztdOiP1h3dsUBFnRWdFthzzc4CFpccHNtKgiNtGOy+E2lSxCHdzPo7vsEYtXYsx4M4tT/vWKIQJvXNqm8y4l5Br9l2jnUwSHG11oznceCAhpmEIz/EfQCuPXTwGO279xoJKt2ze+4EEFDpxKsF2sk5yA+ddDlSRM2Z/ZjkJRfjY15LfrF04XPYZukRrPJSnvihBnkMAnePnkdAVwldMm+M4EazOn4i9vrvqiMc0u9menNz1RxU7qKPf6tZJ2JWfjU4BA22+VJxU5hAEjF4AdWjLazgkTOphYpOsx0bNdglEEh5Xn/pbvDWdk9WZraiqhg8+B6d+nogY3fw6fTcxO6rYq+v4Ct/bH4lSg+/m8buduXSFMBtz9aCq04RI2YAOLacdqSWXrSY3SF265mmuQElN717Yu6OcL6cPPsmkIEEQaGKluTNIRF4gC8ObiZiTW4kaDTuPD6K0fvKNdr9FZmqH61qULwChpbybW15D6dPZJSGEF2H10CVEsJ4eF+F91fu0RXwDbRoKeI9inUaRgRwuUbASw3b+LkNbn4M4RPA+laUeRFFQIV6msqsOlkYvYGIL8Yo+aRl/hUDBVrQDaIXVr7ebNIRvDclzLLFKomG3lfZhG6wjQDAN0HnkRX6btiPOEELnD9Qp86mB6I3vcu+CIWtyGLaWmNsRlPeCCGnGo7kIMpcmnqnvpJH9dEzcI8L2Ztsps/HaOaE6715frQqiW24k8rPskTSGnF/H/xxEO0tedcTjbh0Vugr+tFgH9QBByNSGY5dlHZ2W/yi0DNA8Njc2d/4AaIg7tKJIDbnXM7gY5/NlAmkPs3JJQy6pNu+9NqQYIQ8M1Bn/JovxngYCI1nkRA2CzqpmGh0BglhaFnxn+apf7T6JJX/EUI/p8lJJEvGU18FyqsL8+ghWHWAs7XdmHTiMN0m02zDXfbBp6tSDSmK1FjC4NP3wJFKemt1cAxjMdwxqJ6VPabZjhOpHFzydaBtnZnpTZM3KCziYQLeGte1LjtCYBVVDC27+UKETR4As9O8KW46ajqbfbo1wqcRMzRGacCXBawsdbv5y86cqhpENAEOZjR4+21SWWNF9HQ9J1TaoDCx/4zkSKzVca4cgWBPEM0Irn2NReay003mfSOv8weOFa9DoByIM7BjsIPFaEI9zUiQ5cy1eFBQNrkBhRMoQTOGNnkEAMonaIL6CBhObIpvWLMA9sgA5lMotke+VfZdvi5zWQtFRNeHZ43C6csOMXorz/JaeutxlvtOViO+FMPy6SqjLPLsZ0fGINIhU22CvBvzmqobuV99PBzTe/TUHRbDC+LeQWatc9b2DyUjMr4meqQW20oNYJGrrpkWt0fBYWfhD5USa6YLz8+RnxRqwgBSyM11o/BhJ4vSYeUXyodGKQ1gP6eeIuE7Pb2FONaYeUXiLJtV+9uA8uYEFPiRQVpQlvAwDDYvwTKyZemqJ4ZyIPIenhrZw7VXXujw+VjMKVplu9+XdvTPqtMgSvqTcFpY1quuiZdpio2ZYQyyHv47hVH65ooSFs2fqIWs0GJLKVQxr09SeKvbPVuXghWKxTjPX523BAqM5CoP8FQYdq1lm8C9QbQ9vg+CNba3PUegqSddiDLWZDKU55NEjOStWngctXrIE+ZryhZl20KKUhYs9a/4g+M2TjPwOV36VifeF/NsJ/MPCSSYM4bOTZaH014NBezF+d4Qbk7/uFNJ0R2I9zKbiqyg7WksYemqLme3AGXyOebHY95Dg6N/oruvHjQs96HXqm37dOhf3zHFs/P0ESmKVSihgSaaFxfDES19/qgpaqw7gYFVtzrAD/VcbZDbwFxH6TA2b9lTrDJOKHXkfdlVCSer4PQaMUtDhJGy03rdiC9SXztOFt6Pxqsd7gerOnYP463YZrCMn0e1EF4T4+amgL5ILya3uXPXyndFF77fQbVgt8m9//2VxTQUIcwYsx7JZIGCoqnsIHNVQnfa1/uW69iinbcwmfzYvyDaEKyZOjyLCe98BF1Q+V1fU552LTWWIjDrQjUlqkQg1CPa4bSJd1fFyq5/3igMKzfXSv8pC242zePDsOUc0T7LoRVY0mL1lZfqWurX1HhcTD7U5/tLlMMifHxuawkQckpkKEFpQJnxrYzxqFcxxS4f+hsazxEcjdbHfBtm9epX5QyUWdES0zxytZpnwYqxRFHj3/renVa0uTwQ581IcAX8FqGNl7ME0b0gaxXZcpLkNV00cJPxYkR8NriGXA/bkkzOhBTgcexIkWAepY2Jvgr28bVOVZn6y2YEvYmmDKse0OTwuZ4LK37JFlf9vaTycaE5XY0U2554nXK30Umq/YyxBPJSd8ix6M9DAYUdSfKkQhvXvPZUO1x78Xg0bBvbgONqUqosmzs08bOBVMYZ8656NaI2Vy6BBADFJQ5PULwHfxX3edbTw9EHGQAh0QC1em4FVvqoLNrljqSvgP1kwVL3m7xQcJswdwoKL7wOaK+VaUn53ZmacfIlklzhfVCCWt2SH5TeQpS9r/2sumsFUhkDUYvKlfQ6izBfdD/+n6G6uqGd9Sp15hypcQXhaz54KvYWTThCfj9FgD/U3umZA4bH38R/7LcGD5R5FWqwVJJV96DLPsX7nMseZvfQ3ZX46ObksTn7n8zc2AxOwanvNzpvIrqwae3d8svJB/onQXJYKaPewhn+LOlUn72Pn1yZohVIEkx183Vqk2M+JUFmWRkYab/ngw8VBjfskEGCO7Ulk+bPoUuFEbHYpM73dOCwTGLXHQD2dFXYPBXKEF/PHH9j8wak+E1ijgCkT2gnaUtoec9nb98CiD9Inq8EVyUH+C5+mQQhVoJiYd32Nr3lBtMJ5VsD09VIJqLF7akih5boi25qWTZtURn3B6niixEFhA4TkV1AK+SkAIYrKMvpWbkY1jVHKTi1kW2zXRzAQZfpO7mcAz/kP2m3XUzEh2DsYoC3wcR/FW8IrG/Zp4ymrgEsnxk2gkBkzQ6Kd2MknqG4vJ9IxS6ctuuvbv4YZXessmvpcDzHK2ardTWYujyUK2t1OBBeFyKmunF5M71d3i2R3Jmh5A1i0k/V3RiG9vTXHCK8wuhSa3kzJyQHtg36jPZwAIFisZ7W4qZsWU9/8VAWuV2z1m24C9zJ2k3+yAhgfIAuotvkzXK5kmFz+QIhziiF1ChEhAGDm+fjoHPQgQ6blKJ0K8YG/oPtdGEUJ+Ljyg1mG36njSU4OrUUH3lkmtdUOfECXiDOXGRLEJRCJqIyvyQRHRFGAcX3SzCS4CsqrEdNSprlN55tW5PnOT9/oDnV4ENb4vkNIma+4DW9AzvNwFiD0Kd4elJzz7qUYef3SYVTI+oEUPeUxAX0n4YYDyMBsYAPv1k3uFAUB9dpWCwbi/BMWNusplGy3aZkAorf/HbOa2RZRK3aM4y0iHI9uGNx/kHcX/IPy7qPrXJLQrKz+lbkcwGI2BAXCuMOnDf1y5vreA8XGgxdPvRRy4OBWZdHrrjDCPyDIzu+gsJjx+cLr4I0xu9HPZDyOeD5V+37BXw201givb82UyO30+iRhE2ENiDGc08gHL/CujGo3r0X8oT7fidx79bqQvvj41fI/IacIBHMxSZUkSAMcbYG9fCeJfvEYXaUnesXDYiiRTXD+iADC40+jahi6CXceXtbTqZGeQsFoi+iVx08dScIYWr0Tx3xQTnaRJkIJGGx9TumZWviWKPCHaaw1MPPwbLpQvLkTs3P4fMlbDzltmxQ//gzFAfPoO0vkjkevGpfoZtwpOkuiLrIaPfVaOa6yr9w/aHnEuGTZgkioM/v2bg0s5BwhaqWTzEXP47XeudAvijD3IxRCX1xkLJ/uGJrIMImhKt4aTHSDBE3FHHzNJhSDVsjwrtJp6oZChUDgIfQCepyIcaZ+VKUfFDB42IpD/MZGtWBdPk2xAA1HYw==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString24's and decryptString96's literals; keep each method's literal
     * separate when editing.
     */
    public static String decryptString76() {
        return StringCipher
                .decrypt("DwE+tOjNC/5tVo21AJxg9A==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString29's and decryptString93's literals; the tails differ.
     */
    public static String decryptString77() {
        return StringCipher
                .decrypt("45akW5JrzSi2R0S8YibdZ7nTurNXh1bA5jgRHtqdOwc=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares opening characters with decryptString35's literal but is shorter and ends
     * differently.
     */
    public static String decryptString78() {
        return StringCipher
                .decrypt("GRm8p1byt+AaIWBqqyK5b/gs99IaAxY5I3B+1uf2BqyZPPnkRNqa5g==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString6's and decryptString90's literals; the differing tail makes it a
     * separate input.
     */
    public static String decryptString79() {
        return StringCipher
                .decrypt("Z0ginUkP0iJQJMKYhH/JaaXiGhQmUbosYfyYjNOROG43ZtHcZpKhIQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Same literal, key and salt as decryptString52, so both accessors give decrypt identical
     * arguments.
     */
    public static String decryptString80() {
        return StringCipher
                .decrypt("Z0ginUkP0iJ7ear2dymAwBVgzg03cHsgS2UP5BK9MGazJ/e6FxjoeQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares a long start with decryptString38's literal; only the final characters differ, so
     * compare to the end when matching.
     */
    public static String decryptString81() {
        return StringCipher
                .decrypt("RTKP8Dz/nuKXMHwoER5LXm3rJqwzsRvGkAXAJOdiScfvxJaXpkEAnCZ/YtKLrZp1", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal on its own line; the key and salt follow on the continuation, with no effect
     * on the call.
     */
    public static String decryptString82() {
        return StringCipher
                .decrypt("Ne45z7QfvYQvEL0sxNAcwC6U62jQLtdoiimdkH8xI4xkrkMJCh9RyvdPPtm8Z79ZR7A+z/C3zX3C+UpXJtJQWyJwN0mqhjyJ",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; whatever decrypt returns, including null, is passed back unchanged.
     */
    public static String decryptString83() {
        return StringCipher
                .decrypt("+c8VOmE9gsMBrZktWU5igbWfEBu5z2Wpv/JCo0cOpWGeU1yX0yzQmA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the value is produced fresh each call, so there is no shared copy for callers
     * to alter.
     */
    public static String decryptString84() {
        return StringCipher
                .decrypt("ahTmOkWVOEKCc9EP09Kn7Q==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Among the shortest literals here; it still relies on the shared key and salt like every
     * other accessor.
     */
    public static String decryptString85() {
        return StringCipher
                .decrypt("p/pliUt2XKk=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString35's and decryptString78's literals; the rest differs.
     */
    public static String decryptString86() {
        return StringCipher
                .decrypt("GRm8p1byt+AaIWBqqyK5b/gs99IaAxY5qlMWrVLjt1a6DRYDa/knwA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal with a start unique among these accessors.
     */
    public static String decryptString87() {
        return StringCipher
                .decrypt("9v24ImjzikEn+o58tXgcAQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; callers depend on this exact method name to reach the value.
     */
    public static String decryptString88() {
        return StringCipher
                .decrypt("3RzOVhfzCzp1B2FA8N9ivQfXF/kX9SYK49cNnfypevttr9kqqV2NZN2Jy+Jf0Zv8p5gp/uigdAM=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString66's literal and shares a longer run with it than with
     * decryptString52's; the final characters differ.
     */
    public static String decryptString89() {
        return StringCipher
                .decrypt("Z0ginUkP0iJ7ear2dymAwBVgzg03cHsghW4efxRK5LT3xMeIVwlrgg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString6's and decryptString79's literals and is longer than both.
     */
    public static String decryptString90() {
        return StringCipher
                .decrypt("Z0ginUkP0iJQJMKYhH/JaaXiGhQmUbospeRZMqydUJd/aEqGSAyY4sfBS2Q5NsGa", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; each call rebuilds the salt with getBytes(), so the salt bytes follow the
     * default charset at call time.
     */
    public static String decryptString91() {
        return StringCipher
                .decrypt("CWpHtD81iAnwIqEkUNdWZg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Very long input starting like decryptString1's; because decrypt runs over it on every call,
     * repeated reads are costly unless the caller keeps the result.
     */
    public static String decryptString92() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5RqYXCsX4eR8goOzoZXR9XBcfxcF+dFKkxAtKl7v2My2vRO2SDhNcqm3Hdb3oxxLl0sz2ZqIkNDay2PIaDCUq44Zb+py0MwVSMS+vKxxmcX3fB3zfeuQ9nv6G8XmKuVd/KGgi60LovrNFkbdZC7liE5UCKKLb+D+RhObKTYc8b1BPBDjPZYfXEbuSoo6SPsnWGjwrqabOnceAMoo/+FJPE5NMggm+NySRpa1rkkl+lpk+mT3rlRQXzOXpI2qIDm5N5lQyDqTlhxzIrdSunOBYr31HSuO0nTa3lzMWz3GuFxvrElmkQKoDSAV7lZj/3pjgzK6RqPnMpSlXHd7w3Zh+yawMtQ65Ww1WRo8ItYr38hYhaOPYG8sIX8jVGKn2PWtbZFagVHAGkf6smGNEsQKo0EVSTB4tVee3LQis9Jnp6J2oSHenF97jPMwGihNW1AMfQr+HJdiZSb344/HhTD93MUDzhzKySg7AvXudTOkHy+XthTQzI+X7emR9wC6zGVOmSPA3KadT5wlPFqkd7OrZs6rr9oF0sRRHwcJlNJXiFtV8+Zys/Ec8zGLQMtql6Nj86+8B2RDwoLE2dA2Mi1//4Emj7DbvNhazos8You+9sU5Ci+4YpmGBfeZTwDH4YAhwt4RIfBPm8U/ljHfUpcMGKFEtDj1bxHRToA/visrah7MYQRJkQhK+ufp5Cx0DlwfkAFPnEyfy9d1L6/ysEquf4cchYwjbtklPqlMEKBKuOrkDWAD4Y4YoySUkx12gNH6/8m3Gjf5/6skbiU8yjSHkIUVz6HXDTO8oS8PDavjHJqF0a882dmABj2fOdVU0QBvw0UmzTHP33tT2W6PwaVAjYzmYuxwTNeRv3erqJQRc0hHIeZdhxtczUI0OJmGg4H9fYoCHGB2NxpSgq3idxo0MWKIg5Hd9BcdcNauCqBdOIChVGSlfOilIIXDFuH8hpZil/nR1jz2YigxWR485rcXsGXwB2farJcNTmY3PyUzEO4Lg/Dl/zJq6IoZ39nyMWOkLOzckBzAelREZabpQivK/GlbK1XDq27uVT9ASd6ukVk0uXuDc53d/Iecl3YXVCeU43t030iH/5L+qD/8fveyIFXsJn/DXqWS21iJL6JojTYDD9PQRjlPsHTXRd4Uu0H77ILSV1SWghOQrXkyD/xDNjsNKiIL88lzC07p1zmD2IOPFh36ljZGvDX0RRButXlMu4hRoytywIkOv3ZzMqvAzwZf4rBp68npcoV+Mh0JnCUt1oxhRjtNf7jRquW9Eu7ejcqnYHJWLzHCIwcX+s8YfQ0x52DJF6gA4vvSPqCghIunKReKSzMqvtEyQkBmyVc8tU1YUqw39qQjFzsG6dseWZDU1UPHmHOXDfHexvAGX5FSptbUlYBaUptPnukXWMpIYjAcfU7ely6eG8Tsy8Tg5Y7RwRFCHOIRS0DRrWxnlWIm0540hBs1ASAk0Md0fBVZ1QHAyQPdHc2yii7J1hJ1xJLnRh+yDGH3qfC+8JatFtToiooiXeSQki8B3oMRSonIyk4WOBi7DOhH170zyeFcY4pt57H6RSNvkt5hWkxUjjlqEEXQKfYCDi7bzHL5L1Dw/u+qtJPpO48IQXFFoZp2KDdgmc1j432cYVt8ANp8gSJal7pwaOPlkWWkpUkV0NdO1amhtxS9YQEKG6tPc62QF0+igX9LFV43onmp4Dg+Jf6yRqwOJ882EeKtc/fxzHl67ge8Ki6HaVN4DhXMv0gFUqJxVJAHqRkZR22Nbc60zakphEu0cdbClOG57E74hZjksQvbHjc2TVy1dgHrRrYwPvey7S09ovN/ON2Uovs19zO3RoFicA0SzukdjJYG6RydLZTJ9I8+99i8t5cfYjlg6WcSbzQJuoq+l5FR99uyH+0PIsG7Z8ZVg5qC18H2tCeIFjzResGVnAoMzd5d4GMRgGXrZh3wr2ysXUNoDpbDDsjfJUkq/9gxlgeieKVJOuFO381Fl3Ppp9D9apD3ciFzI/5oF6t17s9KVAQwCSY+Z6YYWNUTx5S8jChQOTgsGAouU/ZxggWrrQo5UYlmQ2lnQG5PLt2ZP0pTUjh1mH8a3aaFtCKs4pj4djrnAy7nioXf0szTF7qhBGukqGRNRnImRfpP73l9hXMjG1jz7WWUpztl97HVnZZutVLqAmpJjozjmTYzeHykoXGPJbRFJv6FrZuAx19M/z42AaLxmMX2PMwg9dcX4hDmk9ZIACBWdLACZ/okmCURbNCii+RO0Y1Rly2oMTKeTxpMKaT06xampP01SWT+grXzbkVhKDr6T+JBO2DWftAKpVXQ/NglM4HWZh0cuvmcIvmb3WfQphmZg6PQel3aTQunbMimXnzsxLqBYk/c7y35PXgKyeL30P+/1WB4IotmEzj/dVxMjxt+jRLFm3gdHXad39jW1w2Xs40lo3rEoBlW9X1CtwcjLaIuksM0VTMHn9V0z1IugCRhf436zXLBy2/PNpoQQCmtPrVegxh1/9w0v1xU6Kr5dIyLthmrSvRPMoKf+tG/Uz6agwyjkc8DUN3VnZ4q2RwDr9HwJr9WR4pSxNtbyGxlYRwovx8yrEj5lOZS6pKuuV2Nc/WHN+TjxUMkvDXup5E8lfJmFk1+OmZtMS6gTP392QF3zPVJA6jkZN/aUbvAoEWkrZhqyvoQ/PSN1jCoi4zSMlMGecxhgwp54Y1F2otLU5s9aSbnev4zgVljwUHDKj+liKQUg0MbnWe4L2X++DjeNsas54b7PwOFymhUgcfVzUHV7TJQzVzTFOYakVmH8OxrbuVjmAWx/Ow9Tc3WytbKxaIiV4RmNFPETS17EW6ptTNn+0aqEEBvt2BbnJxxflM1laVK6l87/LzfYGUUJpPBKvfwsjn5oJ+P0i6zANYrTbC/M8k2H20iBfIrRWuab8euTs+wDGay93WLFDVpH8hlP4o3DNUHMhQyCc6zkcaPyKt1jMypb5xt/5X8fwZKJTeFi2o6lL6p5Ajv/VYr0KBko9vEN8/QSPMwh7RvYE9ua2l6Ahp/BWlY8eraojG8YtBhK+kqEz/OTgR6KMJGqPP0YMtE2AXSkdlryZYXXlrJifptkbaT8mzL3XMVOEpBT6he+vCi3uR2TD/rha0QB/gGtLVVXtH3D8vM2aWe6SX1rJBHYwKeQd3go6bgaz7yWAS4HYe/0EDnG5uxwQqDg/kBa8BOo08+MrKiWp7Yzx5q3la2hiNcq8LDkNK4Xo2fMxXYvom9PhQD8xwbIg+vlKHhEmkDz97yW4/wbI5jlOCJdE3J60yGYlnnbFrEFF6sAM9sv919BMgRSPNv7IhrTta5N5FQXoYc5B7GvlAYqdnZhu99KTBOXF42B/s9uG5VlgL7jhNEua8PFhUlDKdV+ojMy+5ClAKOr2pq+TAgDb366JGOqxaaoQwTUN32yQMwSH1mUap+6CAannqurp6C0RkpcQaBMKJqMqdBAWuFy8yggSBCL6gkyZBPN0XhhVeqiuSVNu74=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString29's and decryptString77's literals.
     */
    public static String decryptString93() {
        return StringCipher
                .decrypt("45akW5JrzSiB53FGlZroCexe76Jwxz61sOo1l1fjK14=", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal on its own line with the key and salt following; the layout does not change
     * what decrypt receives.
     */
    public static String decryptString94() {
        return StringCipher
                .decrypt("AJ/uuS7i/dbeo97R4nk4LaY08cLcq9WRThzUOwTB49lVrOLV+QLEPcPs5/sniycmOp4CbSJTbkVUD1HRMv+B65vwXwnLLh8rTwLK8+km/W0I93GtxnWPrRAmQ5zA1i7B",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString36's, decryptString41's and decryptString118's literals; only the
     * later characters tell them apart.
     */
    public static String decryptString95() {
        return StringCipher
                .decrypt("j/emE5/1Z61S290JFDN3vhTZk34jHy0zppLfDbuHNPbfctrkB+4+BQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString24's and decryptString76's literals; each is its own value.
     */
    public static String decryptString96() {
        return StringCipher
                .decrypt("DwE+tOjNC/4ncjWkNZA5rQ==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares a long start with decryptString65's literal and diverges late; check the full string
     * before editing.
     */
    public static String decryptString97() {
        return StringCipher
                .decrypt("2VNZQFFW0e7c+5kP8cuFrygKQ6hNmGvhREngHlOtYLKD9m02vgs2h495fahRRDYqHwXL8udNxdJWFwTb0GVm4KK86ADZF135",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal with no other accessor sharing its opening characters.
     */
    public static String decryptString98() {
        return StringCipher
                .decrypt("Va/J1LKHXhMh/pXrLsfpROE/GVhHvbQy", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; any exception from decrypt propagates to the caller without being caught
     * here.
     */
    public static String decryptString99() {
        return StringCipher
                .decrypt("zxROpTaLrIKJULCC3avjhq2Zsa6WM0HFIq4iUZ2DlMbLMgXxj3tLLA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString58's literal and continues differently.
     */
    public static String decryptString100() {
        return StringCipher
                .decrypt("5jXyaKpGCt/zQAI7UlNgcIlYiWe5DoIUon4FtKB89XvkE/6Id8x+0ccahLANZHvSnZYvOjihXytU8sykLpNH3xkzJfQVd0PYId4PouVwM3SfR1Z6R8qje18TepJPYPQf",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal; like the others, it yields a value only when encrypted with the same key
     * string and salt bytes passed here.
     */
    public static String decryptString101() {
        return StringCipher
                .decrypt("5S6bYW6PmcDqF2HTSyokjgjvJQxzaCl81y9YqrzGHUm+J+c+CLCGtxBBrkAJM34hjbOoQsATvUzyv1/sjWa3ETYQ0nJMmnAbIZo6yrN/qSqGJROMrEHpyHHw5rd96KQe9Vj6RJducJQ9DCmTsivt8tVlFCrWBG38W18soShpX2U=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; the returned string is never stored in this class.
     */
    public static String decryptString102() {
        return StringCipher
                .decrypt("5QO2Ajez7hBayHtVvJC2gg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal passed with the shared key and salt; nothing is done before or after the call.
     */
    public static String decryptString103() {
        return StringCipher
                .decrypt("ooD7MHHAwCi5cfgwkGevjg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Shares its opening characters with decryptString56's literal; the endings differ.
     */
    public static String decryptString104() {
        return StringCipher
                .decrypt("WZb6zUYUweVomfvTPlda62+UW0iOEhakTwA9/tprVStOdjsjd2njNQSIDFt6ESFzRhXJb1Zu/8avtUWsxyiQbT0H79Duzdh7wm1zcr8qD+X6A2ezwYLCKdFTGtACFqlC",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal split across lines for layout; decrypt sees one continuous string.
     */
    public static String decryptString105() {
        return StringCipher
                .decrypt("DfKUI9zx9d7rc1zS1+sQ91uzxuCI1FpgdV9s+O67L/kbKkTWpk0/Q+2mjYxg8pBcsP44+tv4ATkMKeEvirONYg==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Longer literal on its own line; renaming this method would break every caller that uses it.
     */
    public static String decryptString106() {
        return StringCipher
                .decrypt("odxXfrN+oi0BeWsCED/NOYC40geIK/n0gcUFlGFHAyY6F37SXdjR4mxxv/IW6txLZD6Euc5TL6baqUDRFsnyhp+GFLU0KwEA",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; each call produces a new string, so identity comparisons between calls are
     * unreliable and equals should be used.
     */
    public static String decryptString107() {
        return StringCipher
                .decrypt("hMGXOCVIZ687QScTnq46tg==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; decrypt gets a newly built salt array on this call as on all others.
     */
    public static String decryptString108() {
        return StringCipher
                .decrypt("RiL+AXuJlQ7txcG2ailibA==", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Starts like decryptString9's literal; the rest differs, so the two are separate values.
     */
    public static String decryptString109() {
        return StringCipher
                .decrypt("c35nnK34+xo0YfmEpM7YGpmNlD+BLfjX", "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Very long input starting like decryptString1's; reuse the returned string instead of calling
     * again where the value is needed several times.
     */
    public static String decryptString110() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5vqdco2QqKCpa877W1ZrP7Jmh4dRZYz73ysnvQwYpXEwLq9GazML/06MRNrTPM1Kl7VXL+J6HuM+qq+SYUljvhrl7Uo2ZZM6bN6CTcD0GqjXSGIPzBgIAqLtsAdtJyY9NPB6hawkvq4y0Dc7Nv0f7A+xL1mM0kwLeW5j5+Ga2cTVNq4Q/B9v5XWWjPSLKTeykz1cmO7gSUNHRzoSMQIN354z0CqJZKN2vusvlWLKY0EllYJsXbIewQ0mMwiWBPOPSFuhl5TfL/nOuwy18wCiJJLrDiyaRrYVjelIWBNs31ahQoigM24tHXUU7xsm58kQd7Ht2B0cg6JjkZ9NkCh0Op3EYS3oXkda2vDDggJfIH5Pzb2u/ciHfnAJRLMaGrwldLttRQcbWs6vrv1FZ9CvqlKIWRFTGFiZLVIQQMaTtomlXChg2BVwpB9RWxLfLO59kAdHjnghebPzq+26b3ZPa+CT8fzCiaonz9ddSjw7yrmDt+iw4L8tTYjwNpi1fgEWNXBD2JlKDafrqoxGb/KiAtylF64L/8OBv5ORJ/9gY6bIfl3zp6cuDF7M6EaFs3UjWECaiPzpQYzfPMUdtNtpuq1IMegLbzZOrd28ThSX/853eKMR385Jb3/6b7wD176zhJBYntjNvAswoFLfsf4hJyVfZLRPirFlg7UmLmFHi9HekfTPMfGvtYZVrP/jvH18R7upsbIIC0merLs5cEGXzhSITaN+pNzVMrJjZj8TQPCxP+wmVetcOxBXc9/Vuquo/LjL4gmqifYHR1AAtLlzCeODcBbQl2s102dNMM0FtTb8ihbSsdlsDM1OSaQV8ONwSTNsezkWYUPTQehoJaCZqVqGVAK1C+5EX5k/XwyCnQ/AvDqJa9kKWGDQDRIz0AgFI9O55VnLtAsLd8Vuc/NyqH6OlVJlGztfVDlzZboaKrqpHJi5kXC4ISQnNGZnZG9U8/UNc8lQrgdFhtl/Z6mxmzEf1JB/9/w4K/810fMORzN1BJ1NjA7gtnTWMU0YAQoSEcnhTldkM0GL4/j79P3spXk/+IhWE0p3K9n6/ghmxI0Y7Kw1tGX9e6zZlYAizR9XpBziAyoBu4n9JdXWPg1+P2FfyOy8A63lJ73IiL7vC4aZqTuBchS5tlJIyIxNa+td1EqOFPk/t9PvSH/WW7ZkLkPBdzBpMN2c1KVvuauCkT0s8dE5LRpbTOUZYa6Hj1q3DWClKcJPC7yLNmD7LGeK+5P0LKRSVeN0jnl6n2n1wAgYaSi+u3uPY0/IwTTAVx5+Sav/a3IWqFuBuZo8G8LmKum9bM7t9cHWjxSOvV4E5Izqk+FGdEGrOlgOpLGYxNcsWMNrtg/nHicqBe1bkI4YTtF2vAfyyRhxGRXfMscj7bTVhiPIKxW8dy6xsTCAERqaKo46Fe+Jjpx63Y5DBBMQqOg6mwO2NOdg2AOimbiwvv9b8vjKZHIEhYjcc7CajFJHKqVG3/vC7ijwuFZPVvRf/Td/NDyCGC5MqWIbSealhfHen3KjErE+NIbPP3EswF7ignOzNJRTF5Z6Jts5MVjwghNYczush+esq0SLZe5LnimK9ldRetGOyl3KrWsPX437Q2HHK61brs/y+E0hygtloACbMEARKBL3dpXgKqq5hBqYlBQOJmlcKR6tNme5chWl+LeZRdd1559g0R8/FU09AhO+GAfxFDSEoBVUwtGfdvGujNJAPpa6LLp3C9UNH9uc+y1G1u3AmnlZPNJuV4g0cCimG5KV3+OltAyaFUA7I+vGJLRFbGn0TGo0VsUqLfQLaZ5FjY4MZ4nh/6NRWO+EpKt7xy1/OMamAot3Xd6cgPFaekV6+ReRxiLWfRoy+XLNfL+qUDFKemy2DDmLhHqeatmcapty0X8w3NV6R76NYd3mJgvJd+0nR0LhpKFHagC6Ks7uPlJoH6pqFShIq7dxAofen+sYM/oTLeP9ZcvnRH4me6nvtMHKEy0cC4VAateZpIlgZN6a6qH7f7evSZ/b1QhLnrd9bwMg8VT4z2iYvLTbrQiBjzWntZuHCIzmh+Yv2ZzpWVJq+0wSGiWgQ2QwvOR7W6nXJFSHqrKxGm/0cjVR3zPr1iM2NeqZaEUM0p71oRj5kSZ6FTyDt74W5Q3XROCh0RiEuFGB7WPfDExfJCGQfD3ZYTBZNa3qdDsEPplrU3afDbLh9ZTIKz3seq1C7h+wRNVzIDS4nVgDzAzklS3mHAZBIc6xPl2W3An1U1mE1Ffb8qoWVbYDbhNPaqdT4taSVeN+D2Q8S75ivo3mOm3t9bl2inn/BGmpJWqCNXw6ehU94l0ph5kqL3rsjtUjXPuDUefr5p0nK0C/NQvs8njRckV5InDh2cVhkhOCqTtYS+n13YRnbjzTMWuAK/trSSZQBnVvSJ4wDkTuresO11TpzXvFzbbhvdKnolG/F9Lm2MEr4gMZDRl7iqDuc00sQOQoJsZm1CR3EGnhnqdCYvyruMVm+gpDUFUt5icGQ6QI8YT5r+24QQtOZs+5dvQoDUwG0A00vSU+O/W8+3+W/Ps0HbnE3hdAPrK1/fGQDB6hvWWHCZUekEnax/HxFL7HrAt8j1c0iCLebImoRMuRQIyf2fz+IXjLP+izG4Fy/5PmGXcBOJX5SQRijdPSk1y+SjUNg9CkA9vybVEDp6UT8NhyPhLf48VSDsh1pXjFcLszBLevO7Pu/V1QZaUJFF7adnPOUAsTc28kKRQkeJOH0Pr0crmX8AVw2Rar75eERNoq/q41NVXT6+4kI93lyVc1vqZHBicTUoJcrMXLG6GM88Ktv9seWSAXT6+9xAWUZjUCdyEVx2EjOm+L1UhRfYPZHEKlamLWGKP5mts7jA5KeOVrXyp8Yd8EFrhs24azkoNfw3eWlwihyF4+juAXPjg3J2Vc2X2FaYBY8hbf/VG4vlpdu7Pg22amCtBVFuIJV4NfmW0zkodWfUvKgMVURf9nxIocWF1uT8X+ioQ6bG8AP8ImjGQ0zIveIkOxGjeFPYxN8k6BLt71rfPnsd4UENW5NCr3MqVjx3lYDEu6xkcCDiCnFIVq8NXfQx3Po/GRpLZbcWoMbIUnyy+eMWDCBkossp5pWJ3V0AbhHH7pszjEYultmU4NoP0X55iVEVdXdXNp39XlzSuw/bIfeUJTPVE08+onfoU3zfSUvBdQIZdKSMvHaGiGXh3RbX8m8H2I8XNptFWVEkh1CTYd5ugikjN76xqv0wqezK/hcFOTqSxzRwAwjyDfP3+Kl8JiiaFLs9PnRjbHGJIekmH+xQZ1jJBX6IH5JmmNpwkVITrBgiUcETCudma6b1tUyqINDUIJxNYiBNQe58TrcqINDkeTo5PfrkNeFa5SSZ+rwn5gz1LP9gSge4AiyUf1KdLA67+GTWrE+KwhmZ494Q7ZBc+h6QBBYsYZ5F4/xv7pP0jS0Iu6KQP1h8or3DJzg5iKAxP4sBkDH0UlcnWrxm708dzgHnQhKaw==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Long literal starting like decryptString1's only in its first characters; it diverges soon
     * after.
     */
    public static String decryptString111() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOIFCNJbSqKb1HASK8YgKgBRDVhW7Hpjw9Aw5sNBb4Y+PSAmlTGVFLZfyJbKYLb1Jl35Ut6HVrhgFLQ/3qnJmiEMPQ1r8FhsH9j5j8uW4cXA8FvGSNYqQaQWsN+8QxyQdF5GJ6R2EIZcdLFaQZ5avckJZeeoIbRy+mfZtNj249/oDm2OvjCYFVKSQW9I5H8ovh9UBlxTCj7JoH+fUTWLB2euaACQXvtuXdF2o76GCPWbzBP2dMO9X4LKwLj3eRSlt6VxPUugZ+mHwFusV/EVe0dVA0qidt4ihSTs8uKfBpqbHv3gFC3zp+jb6ghvX3TgK3x4Sc3OQ1QUgO+SaLX/jl/Csr8I3xLIst9jxibYvLuDHc4S/svLEbx+K37alNrF+dvKc5xwbe/kfp+C+CoomtIoiL+ArA49RPO7RkudeGzk82ndBQ20Ei8jywHyUyFRYo/aqOHVwuMBvQpadmFzAunymS38lyuPB30TIE9lzs8v2ljjwTZBAMvOB1FLZNYaYzskGawfmwHIC6EUqYtW0kuuUWyDXtbJhZsFZO9pwLDNu4i/axf7kNUlIBXhQ/cs67ruwEoozhwaMP2xwqdZVYGxjVrZnKisBG4U6LPHd16VZM5GFS+mGFLycKcnN3H+1VIl/MOpDbr2ZABwKUJyAqVfCJu+LKu+eoV/HbA/q94n6+wJN2oqL+TqgB6P3WVt9ox25mVPhhAEcHuPPOR39yfXOMVshI3V6kbcqdxm1lnYvvtI17hGGu2T6KjWvgoaPG/8vs2GUmqmgEJ22tCQ1UjrlZ96359gdh5EDog6Uo6hRNqirESIXKH92MQ+JiMNAQgvMxP4FJmQOyMikwSVJM4lsJT3cAx93lGIGcFrZszIjg3EkOIG+cELnF4OpDX3ZXOscjLDL7+eB9pUBxNljmCt+2VKuE4pzJ5+C+8QiAo3SbiWhTvc+vOO+63ZcxJzGxqHqcze/3zpAL+aFg6k71eaMx2whPudROF/1kRdC0L1qo5ZaHYremgPx6lFFJYkmW1KYXGjbFT8sQljFndmHpiWlXq7+3D4P94LUWBvdXneZkvU3qtdC0Glhb7W6KBcn/p4bQuALEQlu8BmeL0+Vtk/rcWOX8J99J9aUTeS23OiJ+QQ/ACSFxfwLbAKkhp3hfPLcHoXwztJN6yWbbCWvEosykZqp+VQOLYSMud/LLDitn09tPI76esKQZFKtJNhioje5/Th2gO1+YLZG3hXCtZkx4A+445mrl9Tv3UhwNHdqjWGEWIXMwrAzz+LM8fRz2fO8kUC0JipgTGW4SRLLqdni5iqF+cu3GB7uCQdOc5ImfQwe/VpWbmTmt3qNBMNDIQlbI+2yS2dRkGBGSLISzna28fpKPsVYq920JYovhNixnFk26HEDzRUQvcJeLoedOE7SWdO+loCKpaAyKugmTwcUEp73T74+i8MRAehNIitu7S+uLp3OW3WogLk5JQsFKzDH8CVAFHxn/YXPHqs+htGt3O+DdpD6jE1aFFwtNhm4BU2wI0TmcJKunLufUB1XFuJlrSaJvDWcA74cGHU1zfwr9bdcrOGb1fnOgURk3sDaLm4pJ63cJHUhAP+HGCo+IVQsZnDK9eXTQznook1ILuK6pnx2f/gkEQlWLpStr3700U67hN03vjcvUGqYyn5PvQGIw+r7eYnQScwgO7OC8myUE7K2uU5cY04hKXTqyXBe/Qbn+8PwMsVza6A79DEEASrtCyWNSyjqc3aJB79WVGpJmpbOaEojTpj9iWq9kwcHDzL6AdsiCmk0Tt4tdZl4SH9aCjDlL9yvVqplBz1vIEsOqzUso+rOx",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Another very long input sharing decryptString1's long opening run; compare to the end when
     * locating it.
     */
    public static String decryptString112() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mOcKqjCTFkVftCWDyGULTlSDsyZ82GFhHXkxTUmOpMcnweH2mqwbNlC3GNrZQnpnCJtJOSXgVj7Su3hP+hsqhHzPC0ouVM4fwrsHY+3NKEtCbiybTZhNtV42WP7Lrxn5Bbr9V0lQKcy24jLbs0Mg0V1ACpwx256eoMBcY9jAZN5nvH25E805musKUhW4CvEGcRA17eBwsNe3yN849DzgP+TgZaQxOr8YX5E0TEUSgOVxbotQi0/DXnwVQHLXmlbWvVpCV/EWzvYRoNE9rO31zliLGRbWaztwA8MoDrwfof7WMEqZ8jeW+hWBaNX/RJvGPvrsRQqJKo5nnU5+2hLVZrVx/vKYQVNgh6XUKxC9WYIijW8XJoEwqqhj0BKF+Uq/mJaCPGjCIR0KX8WVHsDVnVia4Lc/JE3RmJQCP5HoYF+bs2pDwGFI8ARcSzdDu6gjCKdJT4etU5e+ZUfaMC8TTqm1M49pA7dHGN+HYKKsa6LeV1smx5OPTnAQnyNSu7K9TTBvq7vBZMcnzWb7t047bLbZOSgJXIDpFZq7O3EoW1DhslsTZ4DKqCNcENfzRTqstYTA83E+BDGyODTIPsLx8Wrpc498smZ61hJeHCSfxl8DyAnFBJa/xi6ByJiP/sgIzYTJ4vJi853xM3uYVQAXgwK4clWU4cNbWVdF/PVzDWQSZX79v+Zgag/EJbPUo15dgEf926DhNGfpQI3ztXzDIeTtMtPa5e/Ju/NAKHzjXEVsQ0tlEr+JoVgobMmXqwYfc0v+mnDKWTWp3lvveHFi4Z8CXeQTxR1sxDtZKorm1L7TYWaCN4Fge/7afvwGT3YsnhcrQQuaiNBkJQdx3aevc/HfSrdaPVfx4YXTSPdAxA4FuIbhbsIF7U84F0sVaeCIdfvNzDxHNiQRXHX3UIQ5FaZ/0Dx36+ybYgiT1PU/EX4P2mZh98Y6RzCVK7uGAC8jSGOBwhSLaOofN4kr3bcdLlPi+Ihqiz/Fs6cS7T3+OALsKBaFKgWd5gsGrOs86GBX16GVqq1iCWPsogU6ONRa1W2SHsVUmu5FF+x3SxCyhprUxwbkw/vDtyMQbUKXQLodoIo7kdvA5inMLa/58OOy1MRLgnGo4cuPG67v+Uqb+u9yOilXSoIYtmb0/A/KuljJAPv1/fhEe9a6HVTKCIPfQtjwHzwRBnb/fLQl0cCQpGQ3KhEaMb+7btjHKLgwtLVxYv10h+wzUXmKQjTtqVEaTvHQaQHV2pqJvyhSegQs3CMbmmOFUidqNNjwMI7k9om9SDR3e5p3tWCDqD2bMbbLLilHjW1yQwRZWS9U0rTTU6LZSXVJtO9+WbxoUgiVhaBTKgtGLwrup04+fuc8TkWX9nRVhHIz7IIGwjdV2jlu+1ADjzidNfxd8RrRM5adUZeJgyX6Xwv5twuxn+m5uKNYkxB4bxblBSXswKV1nV2z0X+iI3OWkoStzo4HakvwY38F2oVF3hLnG3amiuqZUHrLJ8xpdm4CJMXA6vST9LsPzOyZUNJmHShHYMsm29gSJzrbkeH/E7knlz9C1Jsn6tppKhpr+lIjk0DOakruySK1hwRYRSu5xNcVRyK6XVc+Oht0dtVCeoSFgnQnKRsrvt006c5KtfgCzsBfOAu72wkDYjGW7XvBXnCtWqmp60t9KqQzFJOmlaWyAJDIJWlsDz97JDZ5QAkjbgajXGe6DnSBaKp4IiqHB+Q6kIG7BNaDRihExWmt4pJUdjVI8x3P7bQHIA37yfbABGGoo8TVepgXEAhBpyFBCCv8dbKpXq6LUuUAG7LIiiL7hWqsoF7ghAPg+rm/z/DZurB5lv+rSQNLHRtMcA1ajlM5i1StF0jPzk28wg4Q7UliIg0b6YQYnN5bNF6SyUtSzKNp/Dh1hDnAyd2FEAvGsE00QtfqSEXzlDnngqkwksU63Zhsit/zezpr8TBRZDmQqbhqI/WshAVaSQAXZiLAFn6XxWn9fqs7pJpFL7g52vB/K5F1UgUqv+FE1f70+F/agZCtbx3DLeWhWyjaIACmazk1+ltFsgkb2WIShmvI65F0H/UrmN7w1Iz3Vp2pX7DEMUmlGPfcl7HHbgVUNPR7bKwGw3XeM/16IJ0PBqvMZ9WZLZl05unE7gZKwOUhiUCYkocgMJAVIX+WhXNBaQpdBPycfHgs3CTWc/LSnC5HXj6cXoDnLsvCanunv46gpui6Mab/p1HWRt+DGevVLVu48vNrwFNPdAAy3SREyI1N7Z1Xc6Xgq6q8VkfuA4n6LL36MbNJpu/HTeq5ANvmmbwDDRoWtPxzaJ+JWtKafQ/F3WvF09O5ZDqtfye4fKb0XgfzViH0oGIveiyWWft/828hdCarx6AmLOrFzUXBbKzy8oArOhkO/YdfE0HVXCEl2IlRRV8oW4JJjp6RU6ym2zIg6cMeD9uWxtGFYaZeE1+5aFuLJrfcnyHTBwaXc9VixPT4peO0TsfbKwWULMq2qu2dS9IMd1iZ7RmVXWModYgCU/K7MZoCMgW3lyWtz84T5qSxQgKcOOj+OhD9LFlCa411li/hbfsQVkWZhM6qquCvwii2T9HTVe1ji3TWE0sVHsLFkGWryGAlb1r+CUKCwppNWOapETAw5iWgM6mGaI8AA4gmupwBiwON0nMB2OdQM2ef899LmF9oEphZhdAVm/usMDA5lpA0xZ9l7YmsHgHJ/iq3N7oCvKaCQYz1i3vt+AjAtZWXruacY90A7hKQQmcD46wdQrKI7JEanqAcqR4TigMRym+QzO4/H2RavWHQqTLnpUOSFwA2hYR2d+fzyYtxVVpIa5/wxPX5Ep1OaKAypURTC/9TqwsFa15O8fPUs2b97Lix2TGt/O7+q7+Z+6dvzSsdC2dCA0iOrknflBsdKUXFlcT+ZcEm7lAb4xoSutZ4T/SEjs/xhL7em7ZAMxotXvAJOWi3X1hwFG4wt1RTIEwV8u+dKI2pO2r0pLQWzTEO1IvX/iOxzFRn9NvRfeCqvlYrPlz1hWjW6/q+EQ",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal placed alone on its line, with key and salt on the next; formatting only.
     */
    public static String decryptString113() {
        return StringCipher
                .decrypt("L4E/ge8PeTl1s0MrZvsFCC4n5Ztr0qDv",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Mid-length literal; its result reaches the caller exactly as decrypt returns it.
     */
    public static String decryptString114() {
        return StringCipher
                .decrypt("0EkWXh2MLESDdT+2clQcVJER7zb0aY2xcZhK0sqdn+qngXdgNvuS1A==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; no check here guards against an empty or null result from decrypt.
     */
    public static String decryptString115() {
        return StringCipher
                .decrypt("gSPNjE/17gpwKzBjwxXOXA==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Short literal; changing the shared key or salt would require re-encrypting this literal
     * along with every other.
     */
    public static String decryptString116() {
        return StringCipher
                .decrypt("gVy5l8A4D5LFuglQ01iSfg==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * One of the shortest inputs; it follows the same argument order as every other accessor.
     */
    public static String decryptString117() {
        return StringCipher
                .decrypt("M9sduFkC9bg=",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Begins like decryptString36's and decryptString95's literals; its tail sets it apart.
     */
    public static String decryptString118() {
        return StringCipher
                .decrypt("j/emE5/1Z61S290JFDN3vtP8OV+FgVrsgTE7goJawRKPhZpxPgWJ2A==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

    /**
     * Last accessor; its long literal starts like decryptString1's and diverges early, and like
     * the rest it decrypts with the shared key and salt on every call.
     */
    public static String decryptString119() {
        return StringCipher
                .decrypt("9IvTzm4TuGR6IhZ/BUy2kelbvFTug7mO9sID5bIJ7z5+mHaQOrBhQmsvM2Z4Hi9nyzdJx8eLgi0UBj4+64e9WapLSihTqXZjO6tdZRQWI9lBp8r8uU8o0GOpqnrGoJ5auC02QDkasXZdWlo4KBRQasUqnQpJKtckfj9U3EVXoVX3ThfOinhHdabkbo4hMjYf2mD3WTsCIA0rW48P8J7X6T1L1Q60Cz9dRY58FHY/dMwhNVvxz2OCK1MzjL9PRBCYyuml4efdq90APAgnrrjSJaqzlvl1ZEuI+xf6PjzNfCLSOv6RU4hCO+FsTfJozi06xjcUCHCIOVpQIaW4wLxBjkIz7Im2lMx178Z6T21hJ5+MwYw0r3I0DT5mS2l+yZnnVCrFTV+ZYGYd8pzZS3ePZmkX7d2FB182gToq6sZTm62LdLrA7ITeo0UWWWFDHurWDJ3ML1nCAzEj4eDfecV5B1nBCqE5EWqNUcKbywsOjgO3363JosvZyY681TTn58ICcRUO+ZsQH33QyzodO8g3E7DCxGaTZHIdQpmQzFUmUJsL+ZrHkNj5WCujLpJvXt1SEMD36Ddrhhf507YrENVpQbOA0ibvEQV3BLzVeV3jk92b6cPdNz/DZetC5/PC/wZ1w8OA5H6H9g0LfalNlgwG+r/kMTKuo+zCCMJaTDnLjC95lKkgGnTjuvDjgj3+jaDQ4VSkf9ClgErrvCsDWgnnNqmB9dwXjIYYNkwJcC7l4r6kGjaLAJr0F8kWiUljifG6C0G6VzeLn5w6tayhDiArgQ==",
                        "KEY_PLACEHOLDER", "SALT_PLACEHOLDER".getBytes());
    }

}
