/*
 * Tests the shelf group manager on the SDK's singleton store. Groups are found by name through
 * getAllGroups, a group's book ids are one semicolon-joined string, and every write is settled
 * before the store is read back. Groups created within one test are spaced by a millisecond.
 */
package app.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sdk.service.TestSdkHost;

/** The shelf groups' rules: unique names, moving books between groups and adding books by whole id. */
@RunWith(RobolectricTestRunner.class)
public class ShelfGroupManagerTest {
    private ShelfGroupManager groups;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        groups = ShelfGroupManager.getInstance();
    }

    private ShelfGroupRecord group(String name) {
        // Fails the test with the missing name, so a lookup miss shows as a clear error and not as
        // a null later on.
        for (ShelfGroupRecord record : groups.getAllGroups()) {
            if (record.groupName.equals(name)) {
                return record;
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** A group's id hashes the cuid and the creating millisecond: two taps never share one. */
    private static void nextMillisecond() throws InterruptedException {
        Thread.sleep(2);
    }

    private Set<String> books(String name) {
        String ids = group(name).bookIds;
        // A null or empty id string means no books. Otherwise the split ids go into a set, so the
        // comparisons ignore order.
        return ids == null || ids.isEmpty() ? new HashSet<String>() : new HashSet<>(Arrays.asList(ids.split(";")));
    }

    @Test
    public void namesAreUniqueAndRenamingKeepsItsOwnName() throws Exception {
        assertTrue(groups.createGroupWithGids("Sea", "", null));
        nextMillisecond();
        assertTrue(groups.createGroup("Land", "desc"));
        TestSdkHost.settle();
        // Settling before this makes sure the first Sea is stored, so the duplicate name is
        // refused.
        assertFalse(groups.createGroupWithGids("Sea", "", null));
        // An empty name is refused as well.
        assertFalse(groups.createGroup("", ""));

        assertFalse("another group's name", groups.renameGroup(group("Land").groupId, "Sea", ""));
        // Renaming a group to its own name is allowed and still updates the description, while
        // taking another group's name fails.
        assertTrue("its own name", groups.renameGroup(group("Land").groupId, "Land", "new desc"));
        TestSdkHost.settle();
        assertEquals("new desc", group("Land").groupDesc);
        assertFalse("no such group", groups.renameGroup("missing", "Air", ""));
        // None of the refused calls created a group, so there are still exactly two.
        assertEquals(2, groups.getAllGroups().size());
    }

    @Test
    public void movingABookTakesItOutOfItsOldGroup() throws Exception {
        groups.createGroupWithGids("Sea", "", new ArrayList<>(Arrays.asList("101", "102")));
        nextMillisecond();
        groups.createGroupWithGids("Land", "", null);
        TestSdkHost.settle();

        // Moving 101 to Land also takes it out of Sea, which leaves only 102 there.
        groups.moveGidsToGroups(group("Land").groupId, new ArrayList<>(Arrays.asList("101")));
        TestSdkHost.settle();
        assertEquals(new HashSet<>(Arrays.asList("102")), books("Sea"));
        assertEquals(new HashSet<>(Arrays.asList("101")), books("Land"));

        // the group list's first row (the shelf itself) has no id: the book only leaves its group
        groups.moveGidsToGroups(null, new ArrayList<>(Arrays.asList("102")));
        TestSdkHost.settle();
        // Sea still exists, since books() finds it, but it now holds no books.
        assertEquals(new HashSet<String>(), books("Sea"));
    }

    @Test
    public void aBookIsAddedUnlessItsWholeIdIsThere() throws Exception {
        groups.createGroupWithGids("Sea", "", new ArrayList<>(Arrays.asList("43156470011")));
        TestSdkHost.settle();
        // 4315647001 is a prefix of 43156470011, which Sea already holds. Ids are compared whole,
        // so the shorter id is still added.
        List<String> adding = new ArrayList<>(Arrays.asList("4315647001", "43156470011"));
        assertTrue(groups.addGidsToGroup(group("Sea").groupId, adding));
        TestSdkHost.settle();
        assertEquals(new HashSet<>(Arrays.asList("43156470011", "4315647001")), books("Sea"));
        // An empty group id makes addGidsToGroup return false.
        assertFalse(groups.addGidsToGroup("", new ArrayList<>(Arrays.asList("1"))));
    }
}
