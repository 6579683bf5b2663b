/*
 * Holds fixed, in-memory reference data: a list of cities, a list of calculation methods and a
 * list of adhan options. All three are read-only List values built from literals the first time
 * the object is touched, and every caller then shares the same instances. Nothing is loaded from
 * disk or network, so adding a city, method or option means editing these literals. Only the city
 * list is reordered after it is built; the other two keep the order they are written in.
 */
package com.selbelia.app.data

/**
 * As a Kotlin object this is a single instance that the JVM initializes lazily and thread-safely
 * on first access to any member. Its three properties are then filled in declaration order. None
 * of them reads another, so that order has no effect on their values.
 */
object CitiesDatabase {

    /**
     * Each City takes a display name, two decimal values, a region label and a country. The region
     * label holds a name for most countries but a code for Algeria ("01" to "58") and France
     * ("75", "2A"). The // country comments only group the source, because sortedWith reorders the
     * whole list by country and then by name. That comparison is plain String order, not
     * locale-aware, so accented capitals sort after every unaccented letter: "Égypte" and "Émirats
     * Arabes Unis" land after "Yémen". Within a country, "Alep" comes before "Damas". The sort is
     * stable, so entries that tie on both keys keep their source order.
     */
    val cities: List<City> = listOf(
            // Afghanistan
            City("Kaboul", 34.5553, 69.1723, "Kaboul", "Afghanistan"),
            City("Hérat", 34.3419, 62.2031, "Hérat", "Afghanistan"),
            City("Kandahar", 31.6217, 65.7101, "Kandahar", "Afghanistan"),
        
            // Arabie Saoudite
            City("La Mecque", 21.4225, 39.8262, "Makkah", "Arabie Saoudite"),
            City("Médine", 24.4672, 39.6068, "Madinah", "Arabie Saoudite"),
            City("Riyad", 24.7136, 46.6753, "Riyad", "Arabie Saoudite"),
            City("Djeddah", 21.5433, 39.1728, "Makkah", "Arabie Saoudite"),
        
            // Azerbaïdjan
            City("Bakou", 40.4093, 49.8671, "Bakou", "Azerbaïdjan"),
        
            // Bahreïn
            City("Manama", 26.2285, 50.5860, "Manama", "Bahreïn"),
        
            // Bangladesh
            City("Dacca", 23.8103, 90.4125, "Dacca", "Bangladesh"),
        
            // Brunei
            City("Bandar Seri Begawan", 4.8903, 114.9404, "Brunei-Muara", "Brunei"),
        
            // Emirats Arabes Unis
            City("Abou Dabi", 24.4539, 54.3773, "Abou Dabi", "Émirats Arabes Unis"),
            City("Dubaï", 25.2048, 55.2708, "Dubaï", "Émirats Arabes Unis"),
            City("Charjah", 25.3463, 55.4209, "Charjah", "Émirats Arabes Unis"),
        
            // Indonésie
            City("Jakarta", -6.2088, 106.8456, "Jakarta", "Indonésie"),
            City("Surabaya", -7.2575, 112.7521, "Java oriental", "Indonésie"),
        
            // Iran
            City("Téhéran", 35.6892, 51.3890, "Téhéran", "Iran"),
            City("Machhad", 36.2972, 59.6067, "Khorasan-e Razavi", "Iran"),
        
            // Irak
            City("Bagdad", 33.3152, 44.3661, "Bagdad", "Irak"),
            City("Mossoul", 36.3489, 43.1577, "Ninive", "Irak"),
        
            // Jordanie
            City("Amman", 31.9454, 35.9284, "Amman", "Jordanie"),
        
            // Kazakhstan
            City("Astana", 51.1605, 71.4272, "Astana", "Kazakhstan"),
            City("Almaty", 43.2389, 76.8897, "Almaty", "Kazakhstan"),
        
            // Kirghizistan
            City("Bichkek", 42.8747, 74.5698, "Bichkek", "Kirghizistan"),
        
            // Koweït
            City("Koweït", 29.3759, 47.9774, "Koweït", "Koweït"),
        
            // Liban
            City("Beyrouth", 33.8938, 35.5018, "Beyrouth", "Liban"),
        
            // Malaisie
            City("Kuala Lumpur", 3.1390, 101.6869, "Kuala Lumpur", "Malaisie"),
        
            // Maldives
            City("Malé", 4.1755, 73.5093, "Malé", "Maldives"),
        
            // Oman
            City("Mascate", 23.5859, 58.4059, "Mascate", "Oman"),
        
            // Pakistan
            City("Karachi", 24.8607, 67.0011, "Sindh", "Pakistan"),
            City("Lahore", 31.5204, 74.3587, "Pendjab", "Pakistan"),
            City("Islamabad", 33.6844, 73.0479, "Islamabad", "Pakistan"),
        
            // Palestine
            City("Al-Qods", 31.7683, 35.2137, "Jérusalem", "Palestine"),
            City("Gaza", 31.5000, 34.4667, "Gaza", "Palestine"),
        
            // Qatar
            City("Doha", 25.2854, 51.5310, "Doha", "Qatar"),
        
            // Syrie
            City("Damas", 33.5138, 36.2765, "Damas", "Syrie"),
            City("Alep", 36.2021, 37.1343, "Alep", "Syrie"),
        
            // Tadjikistan
            City("Douchanbé", 38.5358, 68.7791, "Douchanbé", "Tadjikistan"),
        
            // Turquie
            City("Istanbul", 41.0082, 28.9784, "Istanbul", "Turquie"),
            City("Ankara", 39.9334, 32.8597, "Ankara", "Turquie"),
            City("Izmir", 38.4237, 27.1428, "Izmir", "Turquie"),
        
            // Turkménistan
            City("Achgabat", 37.9601, 58.3261, "Achgabat", "Turkménistan"),
        
            // Ouzbékistan
            City("Tachkent", 41.2995, 69.2401, "Tachkent", "Ouzbékistan"),
        
            // Yémen
            City("Sanaa", 15.3694, 44.1910, "Sanaa", "Yémen"),
        
            // Algérie - Toutes les 58 wilayas
            City("Adrar", 27.8742, -0.2864, "01", "Algérie"),
            City("Chlef", 36.1647, 1.3317, "02", "Algérie"),
            City("Laghouat", 33.8000, 2.8651, "03", "Algérie"),
            City("Oum El Bouaghi", 35.8754, 7.1135, "04", "Algérie"),
            City("Batna", 35.5559, 6.1741, "05", "Algérie"),
            City("Béjaïa", 36.7511, 5.0643, "06", "Algérie"),
            City("Biskra", 34.8503, 5.7280, "07", "Algérie"),
            City("Béchar", 31.6167, -2.2167, "08", "Algérie"),
            City("Blida", 36.4701, 2.8273, "09", "Algérie"),
            City("Bouira", 36.3749, 3.9020, "10", "Algérie"),
            City("Tamanrasset", 22.7850, 5.5228, "11", "Algérie"),
            City("Tébessa", 35.4042, 8.1242, "12", "Algérie"),
            City("Tlemcen", 34.8783, -1.3150, "13", "Algérie"),
            City("Tiaret", 35.3710, 1.3170, "14", "Algérie"),
            City("Tizi Ouzou", 36.7118, 4.0459, "15", "Algérie"),
            City("Alger", 36.7528, 3.0420, "16", "Algérie"),
            City("Djelfa", 34.6728, 3.2630, "17", "Algérie"),
            City("Jijel", 36.8121, 5.7658, "18", "Algérie"),
            City("Sétif", 36.1898, 5.4108, "19", "Algérie"),
            City("Saïda", 34.8303, 0.1517, "20", "Algérie"),
            City("Skikda", 36.8762, 6.9092, "21", "Algérie"),
            City("Sidi Bel Abbès", 35.1899, -0.6308, "22", "Algérie"),
            City("Annaba", 36.9000, 7.7667, "23", "Algérie"),
            City("Guelma", 36.4621, 7.4261, "24", "Algérie"),
            City("Constantine", 36.3650, 6.6147, "25", "Algérie"),
            City("Médéa", 36.2642, 2.7539, "26", "Algérie"),
            City("Mostaganem", 35.9311, 0.0892, "27", "Algérie"),
            City("M'Sila", 35.7058, 4.5419, "28", "Algérie"),
            City("Mascara", 35.3961, 0.1403, "29", "Algérie"),
            City("Ouargla", 31.9493, 5.3250, "30", "Algérie"),
            City("Oran", 35.6971, -0.6308, "31", "Algérie"),
            City("El Bayadh", 33.6803, 1.0193, "32", "Algérie"),
            City("Illizi", 26.4833, 8.4667, "33", "Algérie"),
            City("Bordj Bou Arréridj", 36.0733, 4.7611, "34", "Algérie"),
            City("Boumerdès", 36.7597, 3.4739, "35", "Algérie"),
            City("El Tarf", 36.7672, 8.3136, "36", "Algérie"),
            City("Tindouf", 27.6711, -8.1472, "37", "Algérie"),
            City("Tissemsilt", 35.6072, 1.8106, "38", "Algérie"),
            City("El Oued", 33.3561, 6.8631, "39", "Algérie"),
            City("Khenchela", 35.4358, 7.1433, "40", "Algérie"),
            City("Souk Ahras", 36.2864, 7.9511, "41", "Algérie"),
            City("Tipaza", 36.5894, 2.4475, "42", "Algérie"),
            City("Mila", 36.4503, 6.2644, "43", "Algérie"),
            City("Aïn Defla", 36.2628, 1.9678, "44", "Algérie"),
            City("Naâma", 33.2667, -0.3167, "45", "Algérie"),
            City("Aïn Témouchent", 35.2975, -1.1403, "46", "Algérie"),
            City("Ghardaïa", 32.4909, 3.6733, "47", "Algérie"),
            City("Relizane", 35.7372, 0.5558, "48", "Algérie"),
            City("El M'Ghair", 33.9500, 5.9167, "49", "Algérie"),
            City("El Meniaa", 30.5833, 2.8833, "50", "Algérie"),
            City("Ouled Djellal", 34.4167, 5.0667, "51", "Algérie"),
            City("Bordj Baji Mokhtar", 21.3278, 0.9167, "52", "Algérie"),
            City("Béni Abbès", 30.1333, -2.1667, "53", "Algérie"),
            City("In Salah", 27.1935, 2.4829, "54", "Algérie"),
            City("In Guezzam", 19.5667, 5.7667, "55", "Algérie"),
            City("Touggourt", 33.1000, 6.0667, "56", "Algérie"),
            City("Djanet", 24.5500, 9.4833, "57", "Algérie"),
            City("Timimoun", 29.2639, 0.2306, "58", "Algérie"),
        
            // Bénin
            City("Cotonou", 6.3654, 2.4183, "Littoral", "Bénin"),
            City("Porto-Novo", 6.4969, 2.6289, "Ouémé", "Bénin"),
        
            // Burkina Faso
            City("Ouagadougou", 12.3714, -1.5197, "Centre", "Burkina Faso"),
        
            // Cameroun
            City("Yaoundé", 3.8480, 11.5021, "Centre", "Cameroun"),
            City("Douala", 4.0511, 9.7679, "Littoral", "Cameroun"),
        
            // Comores
            City("Moroni", -11.7172, 43.2473, "Grande Comore", "Comores"),
        
            // Côte d'Ivoire
            City("Abidjan", 5.3600, -4.0083, "Abidjan", "Côte d'Ivoire"),
            City("Yamoussoukro", 6.8276, -5.2767, "Lacs", "Côte d'Ivoire"),
        
            // Djibouti
            City("Djibouti", 11.5883, 43.1450, "Djibouti", "Djibouti"),
        
            // Egypte
            City("Le Caire", 30.0444, 31.2357, "Le Caire", "Égypte"),
            City("Alexandrie", 31.2001, 29.9187, "Alexandrie", "Égypte"),
        
            // Gabon
            City("Libreville", 0.4162, 9.4673, "Estuaire", "Gabon"),
        
            // Gambie
            City("Banjul", 13.4549, -16.5790, "Banjul", "Gambie"),
        
            // Guinée
            City("Conakry", 9.5092, -13.7122, "Conakry", "Guinée"),
        
            // Guinée-Bissau
            City("Bissau", 11.8632, -15.5977, "Bissau", "Guinée-Bissau"),
        
            // Libye
            City("Tripoli", 32.8872, 13.1913, "Tripoli", "Libye"),
            City("Benghazi", 32.1167, 20.0667, "Benghazi", "Libye"),
        
            // Mali
            City("Bamako", 12.6392, -8.0029, "Bamako", "Mali"),
        
            // Maroc
            City("Casablanca", 33.5731, -7.5898, "Casablanca", "Maroc"),
            City("Rabat", 34.0209, -6.8416, "Rabat", "Maroc"),
        
            // Mauritanie
            City("Nouakchott", 18.0735, -15.9582, "Nouakchott", "Mauritanie"),
        
            // Mozambique
            City("Maputo", -25.9692, 32.5732, "Maputo", "Mozambique"),
        
            // Niger
            City("Niamey", 13.5116, 2.1254, "Niamey", "Niger"),
        
            // Nigeria
            City("Abuja", 9.0765, 7.3986, "FCT", "Nigeria"),
            City("Lagos", 6.5244, 3.3792, "Lagos", "Nigeria"),
        
            // Ouganda
            City("Kampala", 0.3476, 32.5825, "Centrale", "Ouganda"),
        
            // Sénégal
            City("Dakar", 14.7167, -17.4677, "Dakar", "Sénégal"),
        
            // Sierra Leone
            City("Freetown", 8.4844, -13.2344, "Ouest", "Sierra Leone"),
        
            // Somalie
            City("Mogadiscio", 2.0469, 45.3182, "Banaadir", "Somalie"),
        
            // Soudan
            City("Khartoum", 15.5007, 32.5599, "Khartoum", "Soudan"),
        
            // Tchad
            City("N'Djaména", 12.1348, 15.0557, "N'Djaména", "Tchad"),
        
            // Togo
            City("Lomé", 6.1375, 1.2123, "Maritime", "Togo"),
        
            // Tunisie
            City("Tunis", 36.8065, 10.1815, "Tunis", "Tunisie"),
        
            // Europe
            City("Tirana", 41.3275, 19.8187, "Tirana", "Albanie"),
            City("Sarajevo", 43.8563, 18.4131, "Sarajevo", "Bosnie-Herzégovine"),
        
            // Amerique
            City("Georgetown", 6.8013, -58.1551, "Demerara-Mahaica", "Guyana"),
            City("Paramaribo", 5.8520, -55.2038, "Paramaribo", "Suriname"),
        
            // France - Toutes les principales villes
            City("Paris", 48.8566, 2.3522, "75", "France"),
            City("Marseille", 43.2965, 5.3698, "13", "France"),
            City("Lyon", 45.7640, 4.8357, "69", "France"),
            City("Toulouse", 43.6047, 1.4442, "31", "France"),
            City("Nice", 43.7102, 7.2620, "06", "France"),
            City("Nantes", 47.2184, -1.5536, "44", "France"),
            City("Montpellier", 43.6108, 3.8767, "34", "France"),
            City("Strasbourg", 48.5734, 7.7521, "67", "France"),
            City("Bordeaux", 44.8378, -0.5792, "33", "France"),
            City("Lille", 50.6292, 3.0573, "59", "France"),
            City("Rennes", 48.1173, -1.6778, "35", "France"),
            City("Reims", 49.2583, 3.7800, "51", "France"),
            City("Toulon", 43.1242, 5.9280, "83", "France"),
            City("Saint-Étienne", 45.4397, 4.3872, "42", "France"),
            City("Le Havre", 49.4944, 0.1079, "76", "France"),
            City("Grenoble", 45.1885, 5.7245, "38", "France"),
            City("Dijon", 47.3220, 5.0415, "21", "France"),
            City("Angers", 47.4784, -0.5632, "49", "France"),
            City("Villeurbanne", 45.7666, 4.8795, "69", "France"),
            City("Nîmes", 43.8367, 4.3601, "30", "France"),
            City("Clermont-Ferrand", 45.7772, 3.0870, "63", "France"),
            City("Aix-en-Provence", 43.5297, 5.4474, "13", "France"),
            City("Le Mans", 48.0061, 0.1996, "72", "France"),
            City("Brest", 48.3904, -4.4861, "29", "France"),
            City("Tours", 47.3941, 0.6848, "37", "France"),
            City("Amiens", 49.8941, 2.2958, "80", "France"),
            City("Limoges", 45.8336, 1.2611, "87", "France"),
            City("Annecy", 45.8992, 6.1293, "74", "France"),
            City("Perpignan", 42.6887, 2.8948, "66", "France"),
            City("Metz", 49.1193, 6.1757, "57", "France"),
            City("Besançon", 47.2378, 6.0241, "25", "France"),
            City("Orléans", 47.9029, 1.9039, "45", "France"),
            City("Saint-Denis", 48.9362, 2.3574, "93", "France"),
            City("Argenteuil", 48.9472, 2.2467, "95", "France"),
            City("Rouen", 49.4432, 1.0999, "76", "France"),
            City("Mulhouse", 47.7508, 7.3359, "68", "France"),
            City("Caen", 49.1829, -0.3707, "14", "France"),
            City("Nancy", 48.6921, 6.1844, "54", "France"),
            City("Roubaix", 50.6942, 3.1746, "59", "France"),
            City("Tourcoing", 50.7233, 3.1614, "59", "France"),
            City("Nanterre", 48.8920, 2.2060, "92", "France"),
            City("Vitry-sur-Seine", 48.7875, 2.3928, "94", "France"),
            City("Avignon", 43.9493, 4.8055, "84", "France"),
            City("Créteil", 48.7911, 2.4628, "94", "France"),
            City("Dunkerque", 51.0343, 2.3768, "59", "France"),
            City("Poitiers", 46.5802, 0.3404, "86", "France"),
            City("Aubervilliers", 48.9130, 2.3830, "93", "France"),
            City("Versailles", 48.8014, 2.1301, "78", "France"),
            City("Colombes", 48.9226, 2.2524, "92", "France"),
            City("Asnières-sur-Seine", 48.9106, 2.2892, "92", "France"),
            City("Aulnay-sous-Bois", 48.9380, 2.4966, "93", "France"),
            City("Courbevoie", 48.8970, 2.2560, "92", "France"),
            City("Rueil-Malmaison", 48.8760, 2.1800, "92", "France"),
            City("Champigny-sur-Marne", 48.8170, 2.5000, "94", "France"),
            City("Pau", 43.2951, -0.3708, "64", "France"),
            City("Béziers", 43.3440, 3.2151, "34", "France"),
            City("La Rochelle", 46.1603, -1.1511, "17", "France"),
            City("Saint-Maur-des-Fossés", 48.8020, 2.4850, "94", "France"),
            City("Cannes", 43.5510, 7.0130, "06", "France"),
            City("Calais", 50.9513, 1.8587, "62", "France"),
            City("Antibes", 43.5808, 7.1239, "06", "France"),
            City("Drancy", 48.9220, 2.4450, "93", "France"),
            City("Ajaccio", 41.9192, 8.7386, "2A", "France"),
            City("Mérignac", 44.8380, -0.6400, "33", "France"),
            City("Saint-Nazaire", 47.2730, -2.2140, "44", "France"),
            City("Colmar", 48.0794, 7.3584, "68", "France"),
            City("Issy-les-Moulineaux", 48.8240, 2.2730, "92", "France"),
            City("Noisy-le-Grand", 48.8480, 2.5500, "93", "France"),
            City("Vénissieux", 45.6970, 4.8840, "69", "France"),
            City("Cergy", 49.0361, 2.0631, "95", "France"),
            City("Levallois-Perret", 48.8930, 2.2870, "92", "France"),
            City("Bourges", 47.0810, 2.3988, "18", "France"),
            City("La Seyne-sur-Mer", 43.1000, 5.8830, "83", "France"),
            City("Pessac", 44.8060, -0.6310, "33", "France"),
            City("Valence", 44.9334, 4.8924, "26", "France"),
            City("Quimper", 47.9960, -4.1020, "29", "France"),
        
            // Espagne
            City("Madrid", 40.4168, -3.7038, "Madrid", "Espagne"),
            City("Barcelone", 41.3851, 2.1734, "Catalogne", "Espagne"),
            City("Valencia", 39.4699, -0.3763, "Valence", "Espagne"),
            City("Séville", 37.3891, -5.9845, "Andalousie", "Espagne"),
        
            // Belgique
            City("Bruxelles", 50.8503, 4.3517, "Bruxelles", "Belgique"),
            City("Anvers", 51.2194, 4.4025, "Flandre", "Belgique"),
            City("Gand", 51.0543, 3.7174, "Flandre", "Belgique"),
            City("Charleroi", 50.4108, 4.4446, "Wallonie", "Belgique"),
            City("Liège", 50.6326, 5.5797, "Wallonie", "Belgique"),
            City("Bruges", 51.2093, 3.2247, "Flandre", "Belgique"),
            City("Namur", 50.4674, 4.8719, "Wallonie", "Belgique"),
            City("Louvain", 50.8798, 4.7005, "Flandre", "Belgique"),
            City("Mons", 50.4542, 3.9567, "Wallonie", "Belgique"),
        
            // Canada
            City("Toronto", 43.6532, -79.3832, "Ontario", "Canada"),
            City("Montréal", 45.5017, -73.5673, "Québec", "Canada"),
            City("Vancouver", 49.2827, -123.1207, "C.-B.", "Canada"),
            City("Ottawa", 45.4215, -75.6972, "Ontario", "Canada"),
        )
        .sortedWith(compareBy({ it.country }, { it.name }))

    /**
     * Each CalculationMethod takes a short string key, a display label and two Double values. The
     * list is not sorted, so index 0 is always "uoif" and the entries appear in the order written.
     * Every key in this list is distinct. "makkah" is also a key in adhanOptions, but the two
     * lists are separate, so that overlap does not cause a clash within either one.
     */
    val methods: List<CalculationMethod> = listOf(
        CalculationMethod("uoif", "UOIF / Mosquée de Paris", 12.0, 12.0),
        CalculationMethod("mwl", "MWL", 18.0, 17.0),
        CalculationMethod("isna", "ISNA", 15.0, 15.0),
        CalculationMethod("egypt", "Égypte", 19.5, 17.5),
        CalculationMethod("makkah", "Umm al-Qura", 18.5, 90.0)
    )

    /**
     * Each AdhanOption takes a string key, a label, a subtitle and a fourth string. For all four
     * entries that fourth string is "adhan_" followed by the key, for example "mishary" gives
     * "adhan_mishary". The keys are distinct, and the list keeps declaration order, so "makkah" is
     * first.
     */
    val adhanOptions: List<AdhanOption> = listOf(
        AdhanOption("makkah", "La Mecque", "Masjid al-Haram", "adhan_makkah"),
        AdhanOption("madinah", "Médine", "Masjid an-Nabawi", "adhan_madinah"),
        AdhanOption("alaqsa", "Al-Aqsa", "Masjid al-Aqsa", "adhan_alaqsa"),
        AdhanOption("mishary", "Mishary Rashid", "Adhan complet", "adhan_mishary")
    )
}
