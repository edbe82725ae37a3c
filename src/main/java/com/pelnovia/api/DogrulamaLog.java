package com.pelnovia.api;

import java.util.Date;

/**
 * Doğrulama adımlarının kaydı (standart çıktıya); aktif ise her doğrulama init ile yeni bir kayıt başlatır.
 */
public class DogrulamaLog {

	public static boolean aktif = false;

	public static void init() {
		System.out.println("--- Doğrulama kaydı " + new Date());
	}

	public static void logEkle(String satir) {
		System.out.println(satir);
	}
}
