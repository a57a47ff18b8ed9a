/*
 * Tests the search history store through the helper held by the running application. Entries are
 * keyed by a user key and a category, and queries return them newest first. The test checks that
 * re-inserting or updating an entry moves it to the front, and that deleting removes it.
 */
package com.drarotix.caseapplication.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyDBHelperTest {

    @Test
    public void searchHistoryAsSearchActivityUsesIt() throws Exception {
        MyDBHelper helper = ((MyApplication) RuntimeEnvironment.getApplication()).helper;
        String cases = Constants.SEARCH_CASE;
        helper.insert("a", "abc", cases);
        // The pause gives the second insert a later time, because the query orders newest first.
        Thread.sleep(5);
        helper.insert("a", "def", cases);
        helper.insert("a", "xyz", Constants.SEARCH_PATIENT);
        helper.insert("b", "other", cases);
        // Only the entries under key "a" and the case category come back; the patient entry and
        // the key "b" entry are filtered out.
        assertEquals(Arrays.asList("def", "abc"), helper.queryAllInput("a", cases));

        Thread.sleep(5);
        // Inserting "abc" again adds no duplicate: the list still holds two entries, with "abc"
        // moved to the front.
        helper.insert("a", "abc", cases);
        assertEquals(Arrays.asList("abc", "def"), helper.queryAllInput("a", cases));

        Thread.sleep(5);
        // update returns the number of rows changed and moves "def" to the front; an entry that
        // does not exist gives 0.
        assertEquals(1, helper.update("a", "def", cases));
        assertEquals(0, helper.update("a", "none", cases));
        assertEquals(Arrays.asList("def", "abc"), helper.queryAllInput("a", cases));

        helper.delete("a", "def", cases);
        assertEquals(Arrays.asList("abc"), helper.queryAllInput("a", cases));
        // Deleting from the case category leaves the same input under the patient category in
        // place.
        assertEquals(Arrays.asList("xyz"), helper.queryAllInput("a", Constants.SEARCH_PATIENT));

        helper.deleteAll();
        assertTrue(helper.queryAllInput("a", cases).isEmpty());
        assertTrue(helper.queryAllInput("b", cases).isEmpty());
    }
}
