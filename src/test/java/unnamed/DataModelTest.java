/*
 * Checks the data model on a loan with one January 2024 statement (36500 opening, a 500 payment on
 * the 16th) and a 10% rate from December 2023. It covers interest figures after rates are applied
 * and synchronized, copying rates between accounts, and an XMLEncoder/XMLDecoder round trip of the
 * whole data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;

import bank.category.Category;
import lnn.data.account.AccountData;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanStatement;
import lnn.data.account.StatementUtil;

/** Data model rules and the data file. */
public class DataModelTest {

    /**
     * Month 12 goes to 2023 and every other month to 2024, so December is the rate in force before
     * the January 2024 statement.
     */
    static void rate(LoanAccount a, int m, int d, double gross) {
        LoanInterestRate r = new LoanInterestRate();
        r.setDateMs(CategoriesTest.day(m == 12 ? 2023 : 2024, m, d));
        r.setGrossRate(gross);
        a.addInterestRate(r);
    }

    static LoanAccount loan() {
        LoanAccount a = new LoanAccount();
        LoanStatement s = new LoanStatement();
        s.setStartDateMs(CategoriesTest.day(2024, 1, 1));
        s.setEndDateMs(CategoriesTest.day(2024, 1, 31));
        s.setOpeningBalance(36500);
        s.addEvent(new AccountEvent(CategoriesTest.day(2024, 1, 16), -500, "Payment", ""));
        a.addStatement(s);
        rate(a, 12, 1, 10);
        return a;
    }

    @Test
    public void interestAndFigures() {
        LoanAccount a = loan();
        LoanStatement s = a.getLastStatement();
        List rates = a.getInterestRateList().getList();
        StatementUtil.applyInterestRates(rates, a.getPeriodList());
        // The second application is expected to change nothing: the figures below are those of
        // one.
        StatementUtil.applyInterestRates(rates, a.getPeriodList());
        // 15 days at 36500, 16 at 36000
        assertEquals(307.81, s.getNewCharges(), 1e-9);
        // At 10% over 365 days, 36500*0.10*15/365 = 150.00 and 36000*0.10*16/365 = 157.81, so
        // 307.81; closing is 36500 - 500 + 307.81 = 36307.81.
        assertEquals(36307.81, s.getClosingBalance(), 1e-6);
        assertEquals(2, s.getNumOfEvents());
        rate(a, 1, 16, 20);
        StatementUtil.synchronize(rates, a.getPeriodList());
        // With 20% from the 16th, 36000*0.20*16/365 = 315.62, so 150.00 + 315.62 = 465.62. The new
        // rate is expected to add a third event, and the two narrower counts to give 2 and 1.
        assertEquals(465.62, s.getNewCharges(), 1e-9);
        assertEquals(3, s.getNumOfEvents());
        assertEquals(2, s.getNumOfEventsCount());
        assertEquals(1, s.getNumOfEventsForBulkDelete());
    }

    @Test
    public void copyRatesAndUniqueDates() {
        LoanAccount from = loan();
        rate(from, 1, 10, 7);
        rate(from, 1, 20, 8);
        List rates = from.getInterestRateList().getList();
        LoanInterestRate first = (LoanInterestRate)rates.get(0);
        // A rate's own date is not taken as a clash with itself.
        assertTrue(StatementUtil.isDateUnique(first, first.getDateMs(), rates));
        LoanAccount to = loan();
        // The target already has the 1 December rate, so it ends with three rates, not four; the
        // assertions expect four events in its statement, against the single payment loan() adds.
        assertEquals(0, StatementUtil.copyInterestRates(from, to, true).size());
        assertEquals(3, to.getNumOfInterestRates());
        assertEquals(4, to.getLastStatement().getNumOfEvents());
    }

    @Test
    public void dataFileRoundTrip() {
        AccountData data = new AccountData();
        LoanAccount a = loan();
        LoanAccount offset = new LoanAccount();
        a.setOffsetAccount(offset);
        StatementUtil.synchronize(a.getInterestRateList().getList(), a.getPeriodList());
        data.getAccountList().getList().add(a);
        data.getAccountList().getList().add(offset);
        data.getCategories().add(CategoriesTest.category("Rent", "*RENT*"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLEncoder enc = new XMLEncoder(out);
        enc.writeObject(data);
        enc.close();
        data = (AccountData)new XMLDecoder(new ByteArrayInputStream(out.toByteArray())).readObject();
        LoanAccount a2 = (LoanAccount)data.getAccountList().getList().get(0);
        LoanAccount o2 = (LoanAccount)data.getAccountList().getList().get(1);
        // XMLEncoder writes the shared offset account once and refers back to it, so after
        // decoding the link and the list entry are the same object.
        assertSame(o2, a2.getOffsetAccount());
        assertTrue(o2.isOffsetAccount() && !a2.isOffsetAccount());
        LoanStatement s2 = a2.getLastStatement();
        assertEquals(a.getLastStatement().getClosingBalance(), s2.getClosingBalance(), 1e-9);
        // The second event decodes as FixedEvent, so its subclass survives the file.
        assertEquals(FixedEvent.class, s2.getEventList().get(1).getClass());
        assertEquals("*RENT*", ((Category)data.getCategories().get(0)).getWildcard());
    }
}
