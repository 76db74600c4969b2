/*
 * Keeps a small on-device SQLite database of countries, states and cities, and reads names from
 * it. createDatabase opens the database, creates three tables if they are absent, and seeds them
 * when the country row with id 1 is missing or not named "Brasil". Every select method first
 * reopens the database into the shared static handle, then runs a single query. State ids run from
 * 1 to 27 in the seed array's order. Each seeded city carries the same id as its state, so a state
 * id passed to selectCities finds that state's seeded city.
 */
package br.com.pribevel.dutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DTLocationDatabase {

    /**
     * Shared handle that createDatabase and every select method overwrite; insert writes through
     * whatever it currently holds.
     */
    static SQLiteDatabase db;

    public static void createDatabase(Context context) {
        try {
            db = context.openOrCreateDatabase("city", Context.MODE_PRIVATE, null);

            db.execSQL("CREATE TABLE IF NOT EXISTS pais ("
                    + "id int(11) NOT NULL,"
                    + "nome varchar(60) DEFAULT NULL,"
                    + "sigla varchar(10) DEFAULT NULL,"
                    + "PRIMARY KEY (id)"
                    + ") ");

            db.execSQL("CREATE TABLE IF NOT EXISTS estado ("
                    + "id int(11) NOT NULL,"
                    + "nome varchar(75) DEFAULT NULL,"
                    + "uf varchar(5) DEFAULT NULL," +
                    "pais int(7) DEFAULT NULL," +
                    "  PRIMARY KEY (id)"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS cidade ("
                    + "id int(11) NOT NULL,"
                    + "nome varchar(120) DEFAULT NULL,"
                    + "estado int(5) DEFAULT NULL,"
                    + "PRIMARY KEY (id)"
                    + ")");


            // Fill the tables when the country row is missing or not the expected one
            try {
                String sql = "SELECT nome FROM pais WHERE id = 1";
                // On an empty table moveToFirst fails and getString throws, and a NULL name makes
                // equals throw. Both cases land in the catch below, which seeds the tables.
                Cursor dados = db.rawQuery(sql, null);
                dados.moveToFirst();
                String pais = dados.getString(0);
                dados.close();
                if (!pais.equals("Brasil")) {
                    insert();
                }
            } catch (Exception e) {
                insert();
            }

        } catch (Exception e) {
            // Failures while opening or creating the tables are only printed, and the method
            // returns normally.
            e.printStackTrace();
        }
    }

    /*Fill the tables: Brazil, its states ordered by UF and each state's capital
     */
    private static void insert() {
        String[][] estados = {
                {"Acre", "AC", "Rio Branco"}, {"Alagoas", "AL", "Maceió"},
                {"Amazonas", "AM", "Manaus"}, {"Amapá", "AP", "Macapá"},
                {"Bahia", "BA", "Salvador"}, {"Ceará", "CE", "Fortaleza"},
                {"Distrito Federal", "DF", "Brasília"}, {"Espírito Santo", "ES", "Vitória"},
                {"Goiás", "GO", "Goiânia"}, {"Maranhão", "MA", "São Luís"},
                {"Minas Gerais", "MG", "Belo Horizonte"}, {"Mato Grosso do Sul", "MS", "Campo Grande"},
                {"Mato Grosso", "MT", "Cuiabá"}, {"Pará", "PA", "Belém"},
                {"Paraíba", "PB", "João Pessoa"}, {"Pernambuco", "PE", "Recife"},
                {"Piauí", "PI", "Teresina"}, {"Paraná", "PR", "Curitiba"},
                {"Rio de Janeiro", "RJ", "Rio de Janeiro"}, {"Rio Grande do Norte", "RN", "Natal"},
                {"Rondônia", "RO", "Porto Velho"}, {"Roraima", "RR", "Boa Vista"},
                {"Rio Grande do Sul", "RS", "Porto Alegre"}, {"Santa Catarina", "SC", "Florianópolis"},
                {"Sergipe", "SE", "Aracaju"}, {"São Paulo", "SP", "São Paulo"},
                {"Tocantins", "TO", "Palmas"}
        };

        // The 55 rows (1 country plus 27 states and 27 cities) commit together. If any insert
        // throws, endTransaction runs without setTransactionSuccessful and rolls all of them back.
        db.beginTransaction();
        try {
            db.execSQL("INSERT OR REPLACE INTO pais (id, nome, sigla) VALUES (?, ?, ?)",
                    new Object[]{1, "Brasil", "BR"});
            for (int i = 0; i < estados.length; i++) {
                // INSERT OR REPLACE lets a reseed overwrite rows that have the same id instead of
                // failing on the primary key. For example, i = 4 stores Bahia with id 5, and
                // Salvador with id 5 and estado 5.
                db.execSQL("INSERT OR REPLACE INTO estado (id, nome, uf, pais) VALUES (?, ?, ?, ?)",
                        new Object[]{i + 1, estados[i][0], estados[i][1], 1});
                db.execSQL("INSERT OR REPLACE INTO cidade (id, nome, estado) VALUES (?, ?, ?)",
                        new Object[]{i + 1, estados[i][2], i + 1});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void openOrCreateDB(Context context) {
        db = context.openOrCreateDatabase("city", Context.MODE_PRIVATE, null);
    }

    /*Select data from DB
    * Select states table
     */
    public static String[] selectStates(Context context) {

        openOrCreateDB(context);
        String query = "Select nome from estado";

        Cursor cur = db.rawQuery(query, null);

        ArrayList<String> DB_content = new ArrayList<>();

        // An empty table makes moveToFirst return false, so an empty array is returned.
        if (cur.moveToFirst()) {

            do {
                DB_content.add(cur.getString(cur.getColumnIndexOrThrow("nome")));
            } while (cur.moveToNext());
        }

        cur.close();

        return DB_content.toArray(new String[DB_content.size()]);

    }

    public static String selectShortState(Context context, int cod) {
        openOrCreateDB(context);
        String query = "Select uf from estado where id = " + String.valueOf(cod);
        Cursor cur = db.rawQuery(query, null);
        // An id with no matching row leaves the cursor without a current row, so getString throws
        // rather than returning null.
        cur.moveToFirst();
        String uf = cur.getString(0);
        cur.close();

        return uf;

    }

    public static String selectShortState(Context context, String estado) {
        openOrCreateDB(context);

        String query = "Select uf from estado where nome = ?";
        // The lookup needs the exact stored name, accents included, so "São Paulo" returns "SP".
        // The name is bound as a parameter rather than concatenated into the query.
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(estado)});
        cur.moveToFirst();
        // As with the id lookup, an unmatched name makes this call throw.
        String uf = cur.getString(0);
        cur.close();

        return uf;

    }

    /*Select data from DB
    * Select cities table
     */
    public static String[] selectCities(Context context, int cod) {


        openOrCreateDB(context);
        // cod is a state id, so 26 returns {"São Paulo"} after seeding. An unknown id gives an
        // empty array through the same moveToFirst check used in selectStates.
        String query = "Select nome from cidade where estado = " + String.valueOf(cod);


        Cursor cur = db.rawQuery(query, null);

        ArrayList<String> DB_content = new ArrayList<>();

        if (cur.moveToFirst()) {

            do {
                DB_content.add(cur.getString(cur.getColumnIndexOrThrow("nome")));
            } while (cur.moveToNext());
        }

        cur.close();

        return DB_content.toArray(new String[DB_content.size()]);

    }

}
