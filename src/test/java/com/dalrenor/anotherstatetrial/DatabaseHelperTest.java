package com.dalrenor.anotherstatetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalrenor.anotherstatetrial.dbhelper.DatabaseHelper;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;
import com.dalrenor.anotherstatetrial.dbmodel.Tag;
import com.dalrenor.anotherstatetrial.dbmodel.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * A new helper is built for each test because JUnit creates a new test object per test.
     */
    final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    Tag tag(String name) {
        Tag tag = new Tag();
        tag.setTagName(name);
        // createTag returns the new row id as a long, which is narrowed to fit Tag's int id.
        tag.setId((int) db.createTag(tag));
        return tag;
    }

    List<String> notes(String tagName) {
        List<String> notes = new ArrayList<String>();
        for (Todo todo : db.getAllToDosByTag(tagName)) notes.add(todo.getNote());
        return notes;
    }

    @Test
    public void aTodoWithTwoTagsIsFoundCountedUpdatedAndDeleted() {
        Tag work = tag("work"), home = tag("home");
        long id = db.createToDo(new Todo("call the plumber", 0), new long[] {work.getId(), home.getId()});
        assertEquals(List.of("call the plumber"), notes("work"));
        assertEquals(List.of("call the plumber"), notes("home"));
        assertEquals(1, db.getToDoCount());
        assertEquals(2, db.getAllTags().size());

        Todo todo = db.getTodo(id);
        todo.setNote("plumber called");
        // updateToDo returns the number of rows changed, which is 1 here.
        assertEquals(1, db.updateToDo(todo));
        assertEquals("plumber called", db.getAllToDos().get(0).getNote());

        home.setTagName("house");
        db.updateTag(home);
        assertEquals(List.of("plumber called"), notes("house"));

        db.deleteToDo(id);
        assertEquals(0, db.getToDoCount());
        assertTrue(notes("work").isEmpty());
    }

    @Test
    public void aTagDeletedWithItsTodosTakesThemAlong() {
        Tag work = tag("work"), home = tag("home");
        db.createToDo(new Todo("dishes", 0), new long[] {home.getId()});
        db.createToDo(new Todo("report", 0), new long[] {home.getId(), work.getId()});
        db.deleteTag(work, true);
        assertEquals(1, db.getAllTags().size());
        assertEquals(1, db.getToDoCount());
        assertEquals("dishes", db.getAllToDos().get(0).getNote());
    }

    @Test
    public void aLinksTagChangesAndTheLinkGoesWithoutTheTodo() {
        Tag work = tag("work"), home = tag("home");
        long todo = db.createToDo(new Todo("water the plants", 0), new long[0]);
        long link = db.createTodoTag(todo, work.getId());
        assertEquals(List.of("water the plants"), notes("work"));

        // updateNoteTag moves the existing link row to another tag and returns 1 row changed.
        assertEquals(1, db.updateNoteTag(link, home.getId()));
        assertTrue(notes("work").isEmpty());
        assertEquals(List.of("water the plants"), notes("home"));

        db.deleteToDoTag(link);
        assertTrue(notes("home").isEmpty());
        assertEquals(1, db.getToDoCount());
    }

    @Test
    public void aDeletedTemplateIsGoneFromTheListAndTheMainScreen() {
        db.deleteSessionTemplate(3);
        List<SessionTemplate> templates = db.getAllSessionTemplates();
        assertEquals(6, templates.size());
        for (SessionTemplate template : templates) assertFalse(template.getId() == 3);

        ViewPager pager = (ViewPager) MainActivityTest.start(new Intent()).findViewById(R.id.sessionpager);
        assertEquals(6, pager.getAdapter().getCount());
        // With template 3 gone, "Spirit Healers" moves up to page index 2, so the pages follow the
        // remaining templates in order.
        assertEquals("Spirit Healers", pager.getAdapter().getPageTitle(2));
    }
}
