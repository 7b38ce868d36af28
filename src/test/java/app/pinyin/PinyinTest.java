/*
 * JUnit checks of Pinyin's static API. Chinese characters convert to upper-case syllables and
 * other characters pass through as they are. convert joins the per-character results with the
 * given separator. A dictionary added at run time supplies phrase readings that replace the
 * per-character ones.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

/** The public Pinyin API (README example): characters, text, and dictionary phrases winning over single readings. */
public class PinyinTest {

    @Test
    public void convertsCharactersAndText() {
        assertEquals("ZHONG", Pinyin.toPinyin('中'));
        assertTrue(Pinyin.isChinese('货'));
        assertFalse(Pinyin.isChinese('a'));
        assertEquals("a", Pinyin.toPinyin('a'));
        assertEquals("DING,HUO,DAN", Pinyin.convert("订货单", ","));
        // Latin letters and digits each become their own item between separators, keeping their
        // case.
        assertEquals("A,1,DING", Pinyin.convert("A1订", ","));
    }

    @Test
    public void dictionaryPhraseOverridesSingleReadings() {
        // Taken before addDictionary, which is static, so this is the per-character result. The
        // last assert needs only its second syllable to be QING, whatever reading the first
        // character got.
        String before = Pinyin.convert("重庆", " ");
        Pinyin.addDictionary(new PinyinDictionary() {
            @Override
            public Set<String> getWords() {
                return Collections.singleton("重庆");
            }

            @Override
            public String[] getPinyin(String word) {
                return new String[]{"CHONG", "QING"};
            }
        });
        assertEquals("CHONG QING", Pinyin.convert("重庆", " "));
        // The phrase matches the first two characters, and the remaining 中 falls back to its
        // single reading.
        assertEquals("CHONG QING ZHONG", Pinyin.convert("重庆中", " "));
        assertTrue(before, before.endsWith("QING"));
    }
}
