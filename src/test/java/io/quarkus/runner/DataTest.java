/*
 * Checks that the data source, Flyway and Hibernate all reach the one database left by migration
 * at start-up. A row is written over a raw connection and read back through a new Hibernate
 * session. It is then changed through the container's Session inside a JTA transaction and read
 * again over another raw connection, so each step relies on the one before it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.transaction.TransactionManager;

import org.flywaydb.core.Flyway;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;

class DataTest {

    @Test
    void dataSourceFlywayAndHibernateShareTheMigratedDatabase() throws Exception {
        RunningApplication.port();
        // The applied Flyway version must be "1" before the app_user table used below can be
        // relied on.
        assertEquals("1", Arc.container().instance(Flyway.class).get().info().current().getVersion().getVersion());
        try (Connection connection = Arc.container().instance(AgroalDataSource.class).get().getConnection()) {
            connection.createStatement().executeUpdate("INSERT INTO app_user VALUES ('dave', 'dave-secret', 'user')");
        }
        try (Session session = Arc.container().instance(SessionFactory.class).get().openSession()) {
            assertEquals("dave-secret", session.createNativeQuery("SELECT password FROM app_user WHERE username = 'dave'")
                    .getSingleResult());
        }
        // The update runs between begin and commit, and only after commit is it expected to be
        // visible on the separate connection opened next.
        TransactionManager transactionManager = Arc.container().instance(TransactionManager.class).get();
        transactionManager.begin();
        Arc.container().instance(Session.class).get()
                .createNativeQuery("UPDATE app_user SET role = 'admin' WHERE username = 'dave'").executeUpdate();
        transactionManager.commit();
        try (Connection connection = Arc.container().instance(AgroalDataSource.class).get().getConnection()) {
            ResultSet result = connection.createStatement().executeQuery("SELECT role FROM app_user WHERE username = 'dave'");
            // next() moves to the single matching row, and column 1 is the selected role.
            result.next();
            assertEquals("admin", result.getString(1));
        }
    }
}
