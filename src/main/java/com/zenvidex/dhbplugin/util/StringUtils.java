/*
 * A collection of static string helpers: parsing numbers from text and TextViews, number
 * formatting, Chinese-character detection, emptiness tests, split and join, clipboard copy, and
 * turning serializable objects into text and back. isEmpty and isNumeric are the shared checks
 * that most other methods build on. isEmpty treats the literal words "null" and "NULL" as empty.
 * serialize and deserialize form a pair: each one reverses the other's Latin-1 and URL-encoding
 * steps, so text from serialize is only readable by deserialize.
 */
package com.zenvidex.dhbplugin.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.Character.UnicodeBlock;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static final String CHARSET_LATIN1 = "ISO-8859-1";

	private static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * 以逗号分割字符串，用法类似split，但返回值和传入值均非数组
	 *
	 * @param to		需要分割的字符串
	 * @return			分割后的字符串组成的链表
	 */
	public static List<String> splitToList(String to) {
		// The test is isEmpty, so the text "null" also returns null rather than a one-element
		// list.
		if (isEmpty(to)) {
			return null;
		}

		// split drops trailing empty strings, so "a,b," gives [a, b]. The list from Arrays.asList
		// has a fixed size, so add and remove on it throw UnsupportedOperationException.
		return Arrays.asList(to.split(","));
	}

	/**
	 * 把 TextView 里面的内容转换成 double 类型并且返回
	 *
	 * @param view				目标 TextView
	 * @param inVisibleIgnored	当前控件不可见时是否忽略（返回0）
	 * @return					转换结果
	 */
    public static double parseViewDouble(TextView view, boolean inVisibleIgnored) {
        if (view == null || view.getText() == null || isEmpty(view.getText().toString())) {
            return 0;
        }

        // This check comes after the text check, so an empty field is 0 whether visible or not.
        // INVISIBLE and GONE both count as not visible.
        if (inVisibleIgnored && (view.getVisibility() != View.VISIBLE)) {
            return 0;
        }

        String src = view.getText().toString();

        if (isNumeric(src)) {
            return Double.valueOf(src);
        } else {
            // When the whole text is not a number, the first character is dropped and the rest is
            // tried once more, so "¥12.5" gives 12.5. A one-character text becomes "" here and
            // ends as 0.
            src = src.substring(1);

            if (isNumeric(src)) {
                return Double.valueOf(src);
            }

            return 0;
        }
    }

    /**
     * 把字符串转换成Double，失败返回0
     *
     * @param src   源String
     * @return      转换结果
     */
    public static double parseDoubleOrZero(String src) {
        // isNumeric rejects forms that Double.valueOf would accept, such as "1e3", ".5" or "+1",
        // so these return 0.
        if ((src == null) || (!StringUtils.isNumeric(src))) {
            return 0;
        }

        return Double.valueOf(src);
    }

    /**
     * 复制指定字符串到剪贴板
     *
     * @param context   当前Context
     * @param text      需要复制的字符串
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cp = ClipData.newPlainText("text",
                text);
        clip.setPrimaryClip(cp);
    }

    /**
     * 从字符串中去除逗号的方法
     *
     * @param src   输入的字符串
     * @return      去除逗号后的字符串
     */
    public static String removeCommas(String src) {
        if ((src == null) || (src.length() < 1)) {
            return "";
        }

        // The argument is a regex, but a comma has no special meaning in one, so "1,234,567"
        // becomes "1234567".
        return src.replaceAll(",", "");
    }

    /**
	 * 反序列化字符串对象
	 *
	 * @param value		被序列化的对象
	 * @return			反序列化之后的对象，失败返回null
	 * @throws IOException	关闭流失败时抛出异常
	 */
	public static Object deserialize(String value) throws IOException {
		if (value == null) {
			return null;
		}

		InputStream is = null;
		ObjectInputStream ois = null;

		try {
			// The steps run in the reverse order of serialize: URL-decode first, then turn each
			// char back into one byte through ISO-8859-1.
			String decoded = URLDecoder.decode(value, CHARSET_UTF8);
			is = new ByteArrayInputStream(decoded.getBytes(CHARSET_LATIN1));
			ois = new ObjectInputStream(is);
			return ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The closes sit in finally so the streams are closed on success too. An IOException
			// thrown by close propagates to the caller, while read failures only return null.
			if (ois != null) {
				ois.close();
			}

			if (is != null) {
				is.close();
			}
		}

		return null;
	}

	/**
	 * 根据给定的小数位数，格式化数字字符串
	 *
	 * @param src			原字符串
	 * @param decimalNum	小数长度
	 * @return				格式化之后的字符串
	 */
	public static String formatNumber(String src, int decimalNum) {
		if ((src == null) || (src.length() < 1)) {
			return "";
		}

		// Non-numeric text is not caught here, so parseDouble throws NumberFormatException to the
		// caller.
		double num = Double.parseDouble(src);

		DecimalFormat df = null;

		// A pattern such as "###,###.##" groups thousands and keeps at most two decimals, dropping
		// trailing zeros: 1234.5 gives "1,234.5" and 1234567 gives "1,234,567". DecimalFormat
		// rounds half-even and uses the default locale's symbols.
		if (decimalNum == 0) {
			df = new DecimalFormat("###,###");
		} else {
			StringBuffer buffer = new StringBuffer();
			buffer.append("###,###.");

			for (int i = 0; i < decimalNum; i++) {
				buffer.append("#");
			}

			df = new DecimalFormat(buffer.toString());
		}

		String result = df.format(num);

		return result;
	}

	/**
	 * 判断指定字符是否为中文字符
	 *
	 * @param c		判断的字符
	 * @return		判断结果
	 */
	public static boolean isChineseChar(char c) {
		UnicodeBlock ub = UnicodeBlock.of(c);

		// The blocks also include CJK punctuation, full-width forms and general punctuation, so a
		// full-width comma or an ellipsis counts as Chinese too, not only ideographs.
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == UnicodeBlock.GENERAL_PUNCTUATION) {
			return true;
		}

		return false;
	}

	/**
	 * 判断指定字符串是否包含中文字符
	 *
	 * @param value		判断的字符串
	 * @return			判断结果
	 */
	public static boolean containsChinese(String value) {
		// value must not be null. The loop returns as soon as the first matching char is found.
		char[] c = value.toCharArray();

		for (int i = 0; i < c.length; i++) {
			if (isChineseChar(c[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断一个EditText的值是否为空
	 *
	 * @param et	输入框
	 * @return		判断结果
	 */
	public static boolean isEditTextEmpty(EditText et) {
		if (et == null || et.getText() == null
				|| isEmpty(et.getText().toString())) {
			return true;
		}

		return false;
	}

	/**
	 * 判断字符串值是否为数字
	 *
	 * @param value		待判断的字符串
	 * @return			判断结果
	 */
	public static boolean isNumeric(String value) {
		if (isEmpty(value)) {
			return false;
		}

		// The pattern allows an optional minus, at least one digit, and an optional point with
		// digits after it. "12", "-3.5" and "7." match; ".5", "+1", "1,000" and " 1" do not.
		Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
		Matcher matching = pattern.matcher(value);

		return matching.matches();
	}

	/**
	 * 验证字符串是否是11位首位为1的手机号码
	 *
	 * @param src	待验证的字符串
	 * @return		验证结果
	 */
	public static boolean isPhoneNumber(String src) {
        // Only the length of 11 and the leading "1" are tested; the other ten characters are not
        // checked for being digits.
        return isEmpty(src) ? false : ((src.length() == 11) && (src.startsWith("1"))) ? true : false;
    }

    /**
     * 测试一个字符串是否为空，为空则返回true，否则返回false
     *
     * @param src   源String
     * @return      测试结果
     */
    public static boolean isEmpty(String src) {
        return ((src == null) || src.equals("") || src.equals("null") || src.equals("NULL"));
    }

    /**
     * 判断指定字符串是否为Null、空或者为0
     *
     * @param src   源String
     * @return      测试结果
     */
    public static boolean isEmptyOrZero(String src) {
        // Only the exact text "0" counts as zero; "0.0" or "00" do not.
        return ((src == null) || src.equals("") || src.equals("null") || src.equals("NULL") || src.equals("0"));
    }

    /**
     * 根据指定的个数生成空格字符串
     *
     * @param length    生成空格的数量
     * @return          生成 length 个空格组成的字符串
     */
    public static String makeSpaces(int length) {
        String result = "";

        // A zero or negative length skips the loop and returns "".
        for (int i = 0; i < length; i++) {
            result += " ";
        }

        return result;
    }

    /**
	 * 对对象进行串行化操作
	 *
	 * @param obj					被串行化的对象
	 * @return						串行化之后的字符串
	 * @throws java.io.IOException	关闭流失败时抛出异常
	 */
	public synchronized static String serialize(Object obj) throws IOException {
		// A null object yields null, and deserialize maps null back to null.
		if (obj == null) {
			return null;
		}

		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		String serStr = null;

		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// ISO-8859-1 maps each of the 256 byte values to exactly one char, so the binary
			// stream survives being held in a String. deserialize relies on this when it calls
			// getBytes with the same charset.
			serStr = baos.toString(CHARSET_LATIN1);
			// URL-encoding turns that text into plain ASCII, with every non-ASCII char written as
			// a percent-escape of its UTF-8 bytes.
			serStr = URLEncoder.encode(serStr, CHARSET_UTF8);
			return serStr;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			oos.close();
		}

		return serStr;
	}

	/**
	 * 将可能包含 "%" 和 "_" 字符的pattern转义为符合like查询规范的pattern
     *
     * @param pattern   需要转义的pattern
     * @return          转义后的pattern
     */
	public static String escapeLikePattern(String pattern) {
		if (!StringUtils.isEmpty(pattern)) {
			// '/' is the escape character, so a LIKE clause using this pattern needs ESCAPE '/'.
			// "[]" is escaped only as that two-character sequence.
			return pattern.replace("%", "/%").replace("_", "/_").replace("[]",
					"/[]");
		}

		return pattern;
	}

	/**
	 * Same as System.String.Join(Char, String[]) in .Net
	 *
	 * @param separator	分隔符
	 * @param strList	需要连接的字符串列表
	 * @return			连接后的字符串，列表为null时返回null
	 */
	public static String joinList(String separator, List<String> strList) {
		if (strList == null) {
			return null;
		}

		StringBuffer sbf = new StringBuffer();

		for (int i=0; i<strList.size(); i++){
			sbf.append(strList.get(i));
			// The separator is appended after every item and the last one is cut off below: ["a",
			// "b"] with "," builds "a,b," and returns "a,b". An empty list returns "".
			sbf.append(separator);
		}

		if (sbf.length() > 0) {
			sbf.setLength(sbf.length() - separator.length());
		}

		return sbf.toString();
	}

	public static String joinArray(String separator, String... str){
		if (str == null) {
			return null;
		}

		StringBuffer sbf = new StringBuffer();

		for (int i=0; i<str.length; i++){
			sbf.append(str[i]);
			sbf.append(separator);
		}

		if (sbf.length() > 0) {
			// As in joinList, the trailing separator is removed. Calling with no strings gives an
			// empty array and returns "".
			sbf.setLength(sbf.length() - separator.length());
		}

		return sbf.toString();
	}

	public static boolean isNull(String src){
		return (src == null);
	}
}
