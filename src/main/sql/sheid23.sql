-- The content database that MyDatabase opens as "sheid23". The build runs this file through
-- sqlite3 into assets/databases/sheid23, which SQLiteAssetHelper copies out on first open.
-- Language 1 (fa_IR) reaches a page's sections through Pages_Sections and has references;
-- language 2 (en_US) keeps a page's one section in Sections_Trans under Section_id = page id.
-- Page ids run 1..41 with no gaps: the reader reads page N as the (N-1)th of all pages.
BEGIN;

CREATE TABLE Lang_iso (_id INTEGER PRIMARY KEY, lang_title TEXT NOT NULL);
CREATE TABLE Pages (_id INTEGER PRIMARY KEY, Parent_id INTEGER NOT NULL, [order] INTEGER NOT NULL, key TEXT NOT NULL);
CREATE TABLE Pages_trans (Page_Id INTEGER NOT NULL, Title TEXT NOT NULL, Lang_iso_Id INTEGER NOT NULL);
CREATE TABLE Sections (_id INTEGER PRIMARY KEY);
CREATE TABLE Sections_Trans (Section_id INTEGER NOT NULL, Content TEXT NOT NULL, Lang_iso_Id INTEGER NOT NULL);
CREATE TABLE Pages_Sections (_id INTEGER PRIMARY KEY, Page_Id INTEGER NOT NULL, Section_Id INTEGER NOT NULL);
CREATE TABLE Reference (_id INTEGER PRIMARY KEY);
CREATE TABLE Reference_trans (Ref_id INTEGER NOT NULL, Text TEXT NOT NULL, Lang_iso_Id INTEGER NOT NULL);
CREATE TABLE Reference_PagesSections (Refence_Id INTEGER NOT NULL, Page_Section_Id INTEGER NOT NULL);
CREATE TABLE Favorite (page_id INTEGER NOT NULL);

INSERT INTO Lang_iso VALUES (1, 'fa_IR'), (2, 'en_US');

-- The seven sections first, in the order of their backgrounds; key is what a menu button names.
INSERT INTO Pages VALUES
 (1, 0, 0, 'tavalod'), (2, 0, 0, 'tejarat'), (3, 0, 0, 'danesh'), (4, 0, 0, 'ezdevaj'),
 (5, 0, 0, 'zendegi'), (6, 0, 0, 'havades'), (7, 0, 0, 'vafat'),
 (8, 1, 1, 'parrent'), (9, 1, 2, 'ajdad'), (10, 1, 3, 'alghab'),
 (11, 2, 1, 'faaliat'), (12, 2, 2, 'tejaratpeyamber'), (13, 2, 3, 'vijegi'), (14, 2, 4, 'darkhast'),
 (15, 4, 1, 'tamayol'), (16, 4, 2, 'khastegariaz'), (17, 4, 3, 'khaste'), (18, 4, 4, 'roya'),
 (19, 4, 5, 'ezde'), (20, 4, 6, 'alaghe'), (21, 4, 7, 'moshahede'), (22, 4, 8, 'javabrad'),
 (23, 4, 9, 'zaman'), (24, 4, 10, 'shenidan'),
 (25, 5, 1, 'farzandan'), (26, 5, 2, 'sen'), (27, 5, 3, 'zendeg'), (28, 5, 4, 'ezdevajbapeyambar'),
 (29, 5, 5, 'modat'), (30, 5, 6, 'ejra'), (31, 5, 7, 'mahal'), (32, 5, 8, 'doori'),
 (33, 6, 1, 'tajdid'), (34, 6, 2, 'meraj'), (35, 6, 3, 'davat'), (36, 6, 4, 'moshahedefereshte'),
 (37, 6, 5, 'hejrat'), (38, 6, 6, 'sheb'),
 (39, 7, 1, 'ghosl'), (40, 7, 2, 'darsoog'), (41, 7, 3, 'vafatk');

INSERT INTO Pages_trans VALUES
 (1, 'تولد', 1), (2, 'تجارت', 1), (3, 'دانش', 1), (4, 'ازدواج', 1), (5, 'زندگی', 1),
 (6, 'حوادث', 1), (7, 'وفات', 1), (8, 'پدر و مادر', 1), (9, 'نیاکان', 1), (10, 'لقب‌ها', 1),
 (11, 'فعالیت', 1), (12, 'تجارت با پیامبر', 1), (13, 'ویژگی‌ها', 1), (14, 'درخواست', 1),
 (15, 'تمایل', 1), (16, 'خواستگاری', 1), (17, 'خواسته', 1), (18, 'رؤیا', 1), (19, 'پیوند', 1),
 (20, 'علاقه', 1), (21, 'دیدار', 1), (22, 'پاسخ رد', 1), (23, 'زمان', 1), (24, 'شنیدن', 1),
 (25, 'فرزندان', 1), (26, 'سن', 1), (27, 'زندگی مشترک', 1), (28, 'ازدواج با پیامبر', 1),
 (29, 'مدت', 1), (30, 'اجرا', 1), (31, 'محل', 1), (32, 'دوری', 1), (33, 'تجدید', 1),
 (34, 'معراج', 1), (35, 'دعوت', 1), (36, 'دیدن فرشته', 1), (37, 'هجرت', 1), (38, 'شعب', 1),
 (39, 'غسل', 1), (40, 'در سوگ', 1), (41, 'درگذشت', 1),
 (1, 'Birth', 2), (2, 'Trade', 2), (3, 'Knowledge', 2), (4, 'Marriage', 2), (5, 'Life', 2),
 (6, 'Events', 2), (7, 'Death', 2), (8, 'Parents', 2), (9, 'Ancestors', 2), (10, 'Titles', 2),
 (11, 'Activity', 2), (12, 'Trade with the Prophet', 2), (13, 'Traits', 2), (14, 'Request', 2),
 (15, 'Inclination', 2), (16, 'Proposal', 2), (17, 'Wish', 2), (18, 'Dream', 2), (19, 'Wedding', 2),
 (20, 'Affection', 2), (21, 'Meeting', 2), (22, 'Refusal', 2), (23, 'Time', 2), (24, 'Hearing', 2),
 (25, 'Children', 2), (26, 'Age', 2), (27, 'Life together', 2), (28, 'Marriage to the Prophet', 2),
 (29, 'Duration', 2), (30, 'Carrying out', 2), (31, 'Place', 2), (32, 'Distance', 2), (33, 'Renewal', 2),
 (34, 'Ascension', 2), (35, 'Invitation', 2), (36, 'Seeing the angel', 2), (37, 'Migration', 2), (38, 'The valley', 2),
 (39, 'Washing', 2), (40, 'In mourning', 2), (41, 'Passing away', 2);

-- Language 1: section N is the first section of page N; sections 42 and 43 are second sections
-- of pages 1 and 8, whose sections all carry references.
INSERT INTO Sections (_id) VALUES
 (1), (2), (3), (4), (5), (6), (7), (8), (9), (10), (11), (12), (13), (14), (15), (16), (17), (18), (19), (20), (21), (22),
 (23), (24), (25), (26), (27), (28), (29), (30), (31), (32), (33), (34), (35), (36), (37), (38), (39), (40), (41), (42), (43);
INSERT INTO Pages_Sections (_id, Page_Id, Section_Id) SELECT _id, _id, _id FROM Sections WHERE _id <= 41;
INSERT INTO Pages_Sections VALUES (42, 1, 42), (43, 8, 43);

INSERT INTO Sections_Trans VALUES
 (1, 'این بخش از روز تولد و شادی خانواده در آن روز می‌گوید.', 1),
 (42, 'نام کودک را پدربزرگ برگزید و همه آن را پسندیدند.', 1),
 (2, 'این بخش از کار تجارت و سفرهای کاروان می‌گوید.', 1),
 (3, 'این بخش از دانش و خواندن و نوشتن می‌گوید.', 1),
 (4, 'این بخش از ازدواج و آیین‌های آن می‌گوید.', 1),
 (5, 'این بخش از زندگی روزانه در خانه می‌گوید.', 1),
 (6, 'این بخش از حوادث مهم آن سال‌ها می‌گوید.', 1),
 (7, 'این بخش از روزهای پایانی و وفات می‌گوید.', 1),
 (8, 'پدر بازرگانی درستکار و مادر بانویی مهربان بود.', 1),
 (43, 'خانه آنان همیشه به روی مهمانان باز بود.', 1),
 (9, 'نیاکان این خاندان در شهر نامدار بودند.', 1),
 (10, 'مردم او را با لقب‌های نیک می‌خواندند.', 1),
 (11, 'فعالیت بازرگانی او در چند شهر گسترده بود.', 1),
 (12, 'تجارت با پیامبر با سفری به شام آغاز شد.', 1),
 (13, 'ویژگی‌های او درستی و بخشندگی بود.', 1),
 (14, 'درخواست او برای همکاری با خرسندی پذیرفته شد.', 1),
 (15, 'تمایل او به پیوند از درستکاری همسر آینده برخاست.', 1),
 (16, 'خواستگاری به آیین آن روزگار انجام شد.', 1),
 (17, 'خواسته او زندگی با مردی درستکار بود.', 1),
 (18, 'رؤیایی روشن نوید پیوندی نیک داد.', 1),
 (19, 'پیوند با شادی بستگان برگزار شد.', 1),
 (20, 'علاقه میان آن دو تا پایان زندگی ماند.', 1),
 (21, 'دیدار نخست در بازار شهر بود.', 1),
 (22, 'پاسخ رد به خواستگاران بزرگان شهر داده شد.', 1),
 (23, 'زمان پیوند در بهار بود.', 1),
 (24, 'شنیدن خبر پیوند همه را شاد کرد.', 1),
 (25, 'فرزندان در خانه‌ای پر از مهر بزرگ شدند.', 1),
 (26, 'سن آن دو در روز پیوند یکسان نبود.', 1),
 (27, 'زندگی مشترک آنان نمونه همدلی بود.', 1),
 (28, 'ازدواج با پیامبر زندگی او را دگرگون کرد.', 1),
 (29, 'مدت این زندگی مشترک بیست و پنج سال بود.', 1),
 (30, 'اجرای آیین پیوند در خانه عمو بود.', 1),
 (31, 'محل زندگی آنان در کنار بازار بود.', 1),
 (32, 'دوری از خانه در سفرها دشوار بود.', 1),
 (33, 'تجدید بنای خانه کعبه در آن سال‌ها رخ داد.', 1),
 (34, 'معراج در یکی از شب‌های آرام رخ داد.', 1),
 (35, 'دعوت نخست در خانه آغاز شد.', 1),
 (36, 'دیدن فرشته در کوه حرا بود.', 1),
 (37, 'هجرت پس از سال‌های سخت رخ داد.', 1),
 (38, 'سه سال در شعب با سختی گذشت.', 1),
 (39, 'غسل با آب پاک انجام شد.', 1),
 (40, 'همه شهر در سوگ او نشستند.', 1),
 (41, 'درگذشت او در سال دهم بود.', 1),
 (1, 'This page tells of the day of the birth and the joy of the family.', 2),
 (2, 'This page tells of trade and the journeys of the caravans.', 2),
 (3, 'This page tells of knowledge, reading and writing.', 2),
 (4, 'This page tells of marriage and its customs.', 2),
 (5, 'This page tells of daily life at home.', 2),
 (6, 'This page tells of the great events of those years.', 2),
 (7, 'This page tells of the last days and of the death.', 2),
 (8, 'The father was an honest merchant and the mother a kind lady.', 2),
 (9, 'The ancestors of the family were well known in the town.', 2),
 (10, 'People called her by good titles.', 2),
 (11, 'Her trading activity reached several towns.', 2),
 (12, 'The trade with the Prophet began with a journey to Syria.', 2),
 (13, 'Her traits were honesty and generosity.', 2),
 (14, 'Her request to work together was gladly accepted.', 2),
 (15, 'Her inclination came from the honesty of her future husband.', 2),
 (16, 'The proposal followed the custom of the time.', 2),
 (17, 'Her wish was a life with an honest man.', 2),
 (18, 'A clear dream foretold a good marriage.', 2),
 (19, 'The wedding was held to the joy of the relatives.', 2),
 (20, 'The affection between them lasted all their lives.', 2),
 (21, 'The first meeting was in the market of the town.', 2),
 (22, 'The refusal was given to the nobles of the town.', 2),
 (23, 'The time of the wedding was spring.', 2),
 (24, 'Hearing the news of the wedding made everyone glad.', 2),
 (25, 'The children grew up in a house full of love.', 2),
 (26, 'Their age on the wedding day was not the same.', 2),
 (27, 'Their life together was a model of sympathy.', 2),
 (28, 'The marriage to the Prophet changed her life.', 2),
 (29, 'The duration of their life together was twenty-five years.', 2),
 (30, 'The wedding was carried out in the house of the uncle.', 2),
 (31, 'The place of their home was beside the market.', 2),
 (32, 'The distance from home on journeys was hard.', 2),
 (33, 'The renewal of the Kaaba took place in those years.', 2),
 (34, 'The ascension took place on a quiet night.', 2),
 (35, 'The first invitation began at home.', 2),
 (36, 'Seeing the angel was on Mount Hira.', 2),
 (37, 'The migration came after the hard years.', 2),
 (38, 'Three years in the valley passed in hardship.', 2),
 (39, 'The washing was done with clean water.', 2),
 (40, 'The whole town sat in mourning for her.', 2),
 (41, 'Her passing away was in the tenth year.', 2);

-- References of language 1: section 8 (Pages_Sections 8) has two.
INSERT INTO Reference (_id) VALUES (1), (2), (3), (4), (5);
INSERT INTO Reference_trans VALUES
 (1, 'دفتر یکم، برگ ۱۲', 1), (2, 'دفتر یکم، برگ ۱۵', 1), (3, 'دفتر دوم، برگ ۳', 1),
 (4, 'دفتر سوم، برگ ۴۰', 1), (5, 'دفتر دوم، برگ ۹', 1);
INSERT INTO Reference_PagesSections VALUES (1, 1), (2, 42), (3, 8), (4, 8), (5, 43);

COMMIT;
